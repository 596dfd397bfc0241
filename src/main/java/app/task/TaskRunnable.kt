/*
 * Defers one call until run, usually after being posted to a handler. The constructor stores an
 * integer selector and two untyped operands, and run() uses the selector to pick which helper or
 * callback receives them. Each branch casts target and data to the types its helper expects, so
 * whoever creates the task must pair each selector with matching operand types.
 */
package app.task

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.WindowInsets

import app.dialog.DialogTask
import app.dialog.PicDialogFragment

import com.telsaren.color.joy.color.draw.core.GameCore
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAudio
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.A8
import com.inmobi.media.F1_2
import com.inmobi.media.F6_2
import com.inmobi.media.G1_2
import com.inmobi.media.Hb
import com.inmobi.media.Ib
import com.inmobi.media.Ja
import com.inmobi.media.K6_2
import com.inmobi.media.L0
import com.inmobi.media.L6_2
import com.inmobi.media.N7_2
import com.inmobi.media.N9
import com.inmobi.media.P6_2
import com.inmobi.media.Q7_2
import com.inmobi.media.Rc
import com.inmobi.media.Re
import com.inmobi.media.Sa
import com.inmobi.media.Sc
import com.inmobi.media.U0_2
import com.inmobi.media.Ve
import com.inmobi.media.Wa
import com.inmobi.media.a4_2
import com.inmobi.media.a9
import com.inmobi.media.d9
import com.inmobi.media.f2_2
import com.inmobi.media.h2_2
import com.inmobi.media.m9
import com.inmobi.media.xe
import com.inmobi.media.z8
import com.unity3d.services.store.core.api.Store

import java.util.LinkedHashMap

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import org.json.JSONObject

import androidx.core.content.res.ResourcesCompat.FontCallback

/** Runnable that performs one of several posted actions, chosen by [type]. */
class TaskRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val data: Any?
) : Runnable {

    /**
     * If a selector is paired with operands of the wrong types, the cast fails only here, and the
     * exception is thrown on whatever thread runs the task.
     */
    override fun run() {
        // Selectors 0, 1 and 5, and every value below 0 or above 28, have no branch of their own,
        // so they all reach the final else branch.
        when (type) {
            2 -> {
                Store.a(target as Int, data as String)
            }
            // Passes the typeface to the font callback; data must be a non-null Typeface, or the
            // cast throws.
            3 -> {
                (target as FontCallback).onFontRetrieved(data as Typeface)
            }
            4 -> {
                // Binds the game to the fragment's drawing view before the fill animation starts.
                // It then posts a DialogTask with code 8 to the fragment's own handler, to run 100
                // ms later.
                val fragment = target as PicDialogFragment
                val game = data as GameCore
                game.attachView(fragment.drawView, true)
                game.startFillAnimation()
                fragment.handler.postDelayed(DialogTask(fragment, 8), 100L)
            }
            6 -> {
                InMobiBanner.a(target as InMobiBanner, data as Function0<*>)
            }
            7 -> {
                // Target is passed without a cast, so any object, including null, reaches the
                // helper.
                A8.a(target, data as A8)
            }
            8 -> {
                F6_2.a(target as F6_2, data as m9)
            }
            9 -> {
                G1_2.a(target as G1_2, data as InMobiAudio)
            }
            10 -> {
                Ib.a(target as Function1<*, *>, data as Hb)
            }
            11 -> {
                K6_2.a(target as K6_2, data as h2_2)
            }
            12 -> {
                L0.a(target as z8, data as U0_2)
            }
            13 -> {
                N7_2.a(target as f2_2, data as N7_2)
            }
            14 -> {
                N9.a(target as a9, data as d9)
            }
            15 -> {
                P6_2.a(target as LinkedHashMap<*, *>, data as L6_2)
            }
            16 -> {
                Q7_2.b(target as Bundle, data as String)
            }
            17 -> {
                Rc.a(target as Rc, data as Sc)
            }
            18 -> {
                // Data is passed without a cast, so only the type of target is enforced here.
                Re.a(target as Re, data)
            }
            19 -> {
                Sa.a(target as Sa, data as String)
            }
            20 -> {
                U0_2.a(target as Context, data as U0_2)
            }
            21 -> {
                U0_2.a(target as U0_2, data as JSONObject)
            }
            22 -> {
                U0_2.a(target as U0_2, data as xe)
            }
            // Selectors 23 to 27 all call Ve.a. The cast on data decides at compile time which
            // overload each selector reaches.
            23 -> {
                Ve.a(target as Ve, data as AdMetaInfo)
            }
            24 -> {
                Ve.a(target as Ve, data as String)
            }
            25 -> {
                Ve.a(target as Ve, data as xe)
            }
            26 -> {
                Ve.a(target as Ve, data as F1_2)
            }
            27 -> {
                Ve.a(target as Ve, data as ByteArray)
            }
            28 -> {
                Wa.a(target as Wa, data as Ja)
            }
            else -> {
                // Any selector not listed above expects a WindowInsets target and a Context as
                // data.
                a4_2.b(target as WindowInsets, data as Context)
            }
        }
    }

}
