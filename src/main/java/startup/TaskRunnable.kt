/*
 * Runs one of many unrelated callbacks as a Runnable, picking the action by the kind fixed at
 * construction and casting target to the type that action needs. Each kind must be paired with a
 * target of the matching type. Most kinds forward to a static or instance method. The longer
 * branches load an emoji font, step a lifecycle owner through pause and stop, start ad libraries,
 * and reload a banner slot. Three private helpers flush queued preferences, a marked metadata
 * value or marked key maps to storage.
 */
package startup

import app.ads.AdsInitListener
import app.ads.BannerAdListener
import app.ads.BannerAdManager
import analytics.EventAction
import analytics.EventCollector
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Q1_2
import androidx.emoji2.text.m_2
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.appsflyer.internal.AFg1jSDK
import com.doodlemobile.helper.DoodleAds
import com.facebook.biddingkit.bridge.BiddingKit
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.gms.ads.MobileAds
import com.telsaren.color.joy.CBApp
import com.telsaren.color.joy.color.activity.GameActivity
import com.telsaren.color.joy.color.draw.core.GameCore
import com.telsaren.color.joy.no_proguard.skin.manager.SkinLoaderListener
import com.telsaren.color.joy.ui.widget.activity.BaseActivity
import com.inmobi.media.v1_2
import com.inmobi.media.z1_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import app.dialog.ActionRunnable
import app.gameui.ActivityActionRunnable
import helpers.PreferenceQueue
import keyvalue.PendingKeys
import reader.MetadataReader
import reporting.ErrorReporter
import support.EmojiRepository
import support.FileMapper
import tracing.TraceConfig
import tracing.Tracer
import typeface.TypefaceLoader
import userdata.KeyValueSet
import userdata.MetadataStore
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Any kind not matched below, such as 9, 14, 25 or 26, falls to the else branch, so its target
 * must be an ActivityActionRunnable.
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // Every branch casts target before doing any work, so a kind paired with the wrong target
        // type throws ClassCastException and nothing runs.
        when (kind) {
            0 -> v1_2.b(target as com.inmobi.media.k_2)
            1 -> z1_2.a(target as z1_2)
            2 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel)
            3 -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
            4 -> (target as ComponentActivity).invalidateMenu()
            5 -> {
                val executor = target as androidx.activity.h
                // The stored task runs at most once: it is set to null after running, so running
                // this kind again finds null and does nothing.
                val pending = executor.b
                if (pending != null) {
                    pending.run()
                    executor.b = null
                }
            }
            6 -> androidx.activity.i_2.a(target as androidx.activity.i_2)
            7 -> {
                // Loads the emoji font and hands the built metadata to the waiting callback.
                val loader = target as m_2
                // Returns early when h holds no callback, and the check is made under the same d
                // lock that guards h when the result is delivered.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontResult = loader.d()
                    val resultCode = fontResult.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any code other than 0 becomes an exception, and the catch below passes it to
                    // the callback's onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The trace sections are nested: the outer one covers building the typeface
                    // and mapping the font file, and the inner one covers parsing the metadata.
                    // Each finally ends its own section, so begin and end stay paired even when a
                    // step throws.
                    val result = try {
                        TraceConfig.level
                        Tracer.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceLoader.impl.create(loader.a, arrayOf(fontResult), 0)
                        val buffer = FileMapper.map(loader.a, fontResult.uri)
                        // Both the typeface and the mapped buffer are needed, and either one being
                        // null fails the load through the catch.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Tracer.begin("EmojiCompat.MetadataRepo.create")
                            EmojiRepository(typeface, MetadataReader.read(buffer))
                        } finally {
                            Tracer.end()
                        }
                    } finally {
                        Tracer.end()
                    }
                    // The callback is read again under the lock instead of reusing the first
                    // check, and delivery is skipped if h is null at that point.
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.onLoaded(result)
                        }
                    }
                    // b() is called on both the success path and the failure path, each time after
                    // the callback has been notified.
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.onFailed(e)
                        }
                    }
                    loader.b()
                }
            }
            8 -> {
                val owner = target as androidx.lifecycle.L_2
                val resumedCount = owner.b
                val registry = owner.f
                // When b is 0, c is set and ON_PAUSE is dispatched. ON_STOP follows only if a is 0
                // and c is set, whether by this run or earlier. So a = 0, b = 0 gives pause then
                // stop, while a = 1, b = 0 gives only pause.
                if (resumedCount == 0) {
                    owner.c = true
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            10 -> AFg1jSDK.a(target as AFg1jSDK)
            11 -> WorkInitializer.b(target as WorkInitializer)
            12 -> savePreferences()
            13 -> {
                val request = target as com.google.firebase.messaging.A_2
                request.a.action
                // trySetResult completes the task in b with null and does nothing if that task
                // already holds a result.
                request.b.trySetResult(null)
            }
            15 -> (target as SkinLoaderListener).onStart()
            16 -> BiddingBaseManager.c(target as BiddingBaseManager)
            17 -> ShowOperationState.a(target as ShowOperationState)
            18 -> BannerView.a(target as BannerView)
            19 -> ScarBannerContainer.a(target as ScarBannerContainer)
            20 -> {
                // Starts the ad libraries in turn. If any call in the try throws, the error is
                // reported and ActionRunnable(24) is posted to the main looper, so that follow-up
                // runs on the UI thread whatever thread ran this.
                val activity = target as BaseActivity
                System.currentTimeMillis()
                BiddingKit.init(CBApp.context)
                DoodleAds.setVideoShowStrategy(DoodleAds.VideoShowStrategy.FirstFirst)
                try {
                    AdRegistration.getInstance("YOUR_APS_APP_KEY", activity)
                    AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
                    AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
                    MobileAds.initialize(CBApp.context, AdsInitListener())
                } catch (t: Throwable) {
                    ErrorReporter.get().report(t)
                    Handler(Looper.getMainLooper()).post(ActionRunnable(24))
                }
                System.currentTimeMillis()
            }
            21 -> {
                val listener = target as BannerAdListener
                val manager: BannerAdManager = listener.owner
                val adViews = manager.bannerViews
                val index = listener.slot
                // The ad view at the listener's index is reloaded and its slot set back to 0
                // (loading). The index must be valid in both bannerViews and slotStates.
                adViews[index].loadAd(manager.adRequest)
                // Resetting the slot state after calling loadAd marks this slot as loading again.
                manager.slotStates[index] = 0
            }
            22 -> notifyReference()
            23 -> dispatchMap()
            24 -> ApsInterstitialActivity.b(target as ApsInterstitialActivity)
            27 -> {
                val status = GameActivity.DEFAULT_STATUS
                (target as Runnable).run()
            }
            28 -> {
                val collector = target as EventCollector
                // The event is sent before the listeners are released, so the send happens while
                // they are still held.
                collector.sendEvent(collector.currentEventTime(), 1028, EventAction(6))
                collector.listeners.release()
            }
            else -> {
                val handler = GameCore.mainHandler
                (target as ActivityActionRunnable).run()
            }
        }
    }

    // Writes the pending value once and clears its mark.
    private fun notifyReference() {
        val metadata = target as Q1_2
        var changed = false
        var reference: String? = null
        val markedReference = metadata.g as AtomicMarkableReference<String?>
        // The mark is tested and cleared in one synchronized block, so each time it is set, only
        // one run sees it and writes. The store write happens after the lock is released.
        synchronized(markedReference) {
            if (markedReference.isMarked) {
                reference = markedReference.reference
                markedReference.set(reference, false)
                changed = true
            }
        }
        // A marked null reference is written too, because the write depends only on changed.
        if (changed) {
            val key = metadata.c as String
            val store = metadata.a as MetadataStore
            store.writeValue(key, reference)
        }
    }

    // Writes the marked keys once and clears their mark.
    private fun dispatchMap() {
        val keys = target as PendingKeys
        val pendingTask = keys.pendingTask as AtomicReference<Any?>
        var map: Map<String, String>? = null
        // pendingTask is cleared first, outside the keys lock, before the marked entries are
        // checked.
        pendingTask.set(null)
        synchronized(keys) {
            val entries = keys.entries as AtomicMarkableReference<KeyValueSet>
            if (entries.isMarked) {
                // The map is built and the mark cleared while holding the lock on keys, and
                // writeKeys runs only after that lock is released.
                map = entries.reference.toMap()
                entries.set(entries.reference, false)
            }
        }
        val snapshot = map
        if (snapshot != null) {
            val metadata = keys.metadata as Q1_2
            val store = metadata.a as MetadataStore
            store.writeKeys(metadata.c as String, snapshot, keys.mode)
        }
    }

    // Stores every queued item followed by the separator under the queue's key.
    private fun savePreferences() {
        val queue = target as PreferenceQueue
        // Walks the deque while holding its lock. Every item is followed by the separator, so
        // items a and b with separator ; store "a;b;", and an empty queue stores an empty string.
        synchronized(queue.items as ArrayDeque<String>) {
            val editor = (queue.preferences as SharedPreferences).edit()
            val key = queue.key as String
            val builder = StringBuilder()
            for (item in queue.items as ArrayDeque<String>) {
                builder.append(item)
                builder.append(queue.separator as String)
            }
            // commit() writes synchronously on the calling thread while the deque lock is still
            // held.
            editor.putString(key, builder.toString()).commit()
        }
    }
}
