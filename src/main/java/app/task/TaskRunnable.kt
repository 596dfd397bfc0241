package app.task

import android.graphics.Typeface

import app.dialog.DialogTask
import app.dialog.PicDialogFragment

import com.telsaren.color.joy.color.draw.core.GameCore

import androidx.core.content.res.ResourcesCompat.FontCallback

/** Runnable that performs one of several posted actions, chosen by [type]. */
class TaskRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val data: Any?
) : Runnable {

    /**
     * Picks the action by type. Each branch casts target and data to fixed types, so a type posted
     * with the wrong pair throws ClassCastException when this runs, not when it is posted.
     */
    override fun run() {
        when (type) {
            3 -> {
                (target as FontCallback).onFontRetrieved(data as Typeface)
            }
            4 -> {
                val pic_dialog_fragment = target as PicDialogFragment
                val game = data as GameCore
                // The view is attached before the fill animation starts, and the follow-up
                // DialogTask runs 100 ms later on the fragment's handler.
                game.attachView(pic_dialog_fragment.drawView, true)
                game.startFillAnimation()
                pic_dialog_fragment.handler.postDelayed(DialogTask(pic_dialog_fragment, 8), 100L)
            }
        }
    }

}
