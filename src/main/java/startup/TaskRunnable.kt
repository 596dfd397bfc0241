package startup

import app.ads.AdsInitListener
import app.ads.BannerAdListener
import app.ads.BannerAdManager
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.doodlemobile.helper.DoodleAds
import com.facebook.biddingkit.bridge.BiddingKit
import com.google.android.gms.ads.MobileAds
import com.telsaren.color.joy.CBApp
import com.telsaren.color.joy.color.activity.GameActivity
import com.telsaren.color.joy.color.draw.core.GameCore
import com.telsaren.color.joy.ui.widget.activity.BaseActivity
import app.dialog.ActionRunnable
import app.gameui.ActivityActionRunnable
import reporting.ErrorReporter

/**
 * Runs one of many tasks chosen by kind. Target must have the type that kind casts to, or run
 * throws ClassCastException. Any kind not listed takes the last branch.
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as ComponentActivity).invalidateMenu()
            20 -> {
                val activity = target as BaseActivity
                System.currentTimeMillis()
                BiddingKit.init(CBApp.context)
                DoodleAds.setVideoShowStrategy(DoodleAds.VideoShowStrategy.FirstFirst)
                // If any setup step throws, the steps after it are skipped. The error is reported
                // and an ActionRunnable is posted to the main looper.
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
                manager.slotStates[index] = 0
            }
            27 -> {
                val status = GameActivity.DEFAULT_STATUS
                (target as Runnable).run()
            }
            else -> {
                val handler = GameCore.mainHandler
                (target as ActivityActionRunnable).run()
            }
        }
    }
}
