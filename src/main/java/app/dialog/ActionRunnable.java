/*
 * Wraps one of a fixed set of small jobs in a Runnable, chosen by an integer code. This lets a
 * single class be posted to a handler or passed as a callback. The code is fixed at construction
 * and read only inside run, which switches on it. Some codes reset a static boolean in a holder or
 * activity, many forward to one static library method, and code 22 gathers stored settings and
 * counters into a game_start analytics event.
 */
package app.dialog;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;

import android.os.Handler;

import com.amazon.device.ads.DtbDeviceRegistration;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.doodlemobile.helper.DoodleAds;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.MainActivity;
import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;
import com.inmobi.media.J5_2;
import com.inmobi.media.Ne;
import com.inmobi.media.Q2_2;
import com.inmobi.media.R3_2;
import com.inmobi.media.Se;
import com.inmobi.media.Wb;
import com.inmobi.media.s_2;
import com.inmobi.media.z2_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

import app.ads.AdsController;
import app.util.AppUtils;
import ui.holder.BaseItemHolder;
import ui.holder.HotPicHolder;

import java.util.HashMap;
import java.util.Map;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch taken by run; being final, one instance does the same job each time it is
     * run.
     */
    public final int action;

    public ActionRunnable(int type) {
        super();
        this.action = type;
    }

    private final void noOp() {}

    @Override
    public final void run() {
        switch (this.action) {
            default:
            {
                Handler handler = GameCore.mainHandler;
                break;
            }
            // Does nothing when run; DialogClickListener hands an instance with this code to
            // ConfirmDialog.show next to the DialogTask that performs the confirmed action.
            case 0:
            {
                break;
            }
            case 1:
            {
                // Resets a static field, so the effect applies to every BaseItemHolder rather than
                // to one holder.
                BaseItemHolder.loadScheduled = false;
                break;
            }
            case 2:
            {
                // Like case 1, this resets a static flag shared by all instances of the holder
                // class.
                HotPicHolder.clicked = false;
                break;
            }
            case 3:
            {
                AppUtils.startNetworkUpdates();
                break;
            }
            // Codes 4 to 21 each call exactly one static, argument-free method and touch no other
            // state here.
            case 4: {
                J5_2.c();
                break;
            }
            case 5: {
                Ne.b();
                break;
            }
            case 6: {
                Q2_2.a();
                break;
            }
            case 7: {
                R3_2.e0();
                break;
            }
            case 8: {
                R3_2.Y();
                break;
            }
            case 9: {
                R3_2.d();
                break;
            }
            case 10: {
                R3_2.a0();
                break;
            }
            case 11: {
                R3_2.c0();
                break;
            }
            case 12: {
                Se.f();
                break;
            }
            case 13: {
                Wb.c();
                break;
            }
            case 14: {
                Wb.a();
                break;
            }
            case 15: {
                s_2.e();
                break;
            }
            case 16: {
                s_2.d();
                break;
            }
            case 17: {
                z2_2.a();
                break;
            }
            case 18: {
                InMobiSdk.b();
                break;
            }
            case 19:
            {
                InMobiUnifiedIdService.a();
                break;
            }
            case 20:
            {
                DtbDeviceRegistration.a();
                break;
            }
            case 21: {
                AlarmManagerSchedulerBroadcastReceiver.a();
                break;
            }
            case 22: {
                // Each value falls back to a default when its key is absent from AppUtils.prefs:
                // counts to 0, sound and vibrate to true, auto switch to false.
                Map<String, Object> properties = new HashMap<>();
                properties.put("game_start_times", AppUtils.prefs.getInt("session_time", 0));
                properties.put("days_active", AppUtils.prefs.getInt("open_time", 0));
                long timestamp = AppUtils.prefs.getLong("first_open", 0L);
                // whole days between the first launch and now, whichever comes first
                Interval span;
                // Joda's Interval throws IllegalArgumentException when its end is before its
                // start, so the two instants are ordered first. A first_open later than the device
                // clock gives the span from now to that time.
                if (timestamp <= System.currentTimeMillis()) {
                    span = new Interval(new DateTime(timestamp), new DateTime());
                } else {
                    span = new Interval(new DateTime(), new DateTime(timestamp));
                }
                // This constructor uses the standard period type, which also has year, month and
                // week fields, and getDays returns only the days field of that split; a 10-day
                // span, for example, becomes 1 week and 3 days, so getDays gives 3.
                Period amount = new Period(span.getStartMillis(), span.getEndMillis(), span.getChronology());
                // A period type without a days field reports 0.
                properties.put("days_since_install", amount.getDays());
                properties.put("paint_count", AppUtils.prefs.getInt("fin_pic_count", 0));
                properties.put("setting_sound", AppUtils.prefs.getBoolean("sound_enabled", true));
                properties.put("setting_vibrate", AppUtils.prefs.getBoolean("vibrate_enabled", true));
                properties.put("setting_auto_switch", AppUtils.prefs.getBoolean("auto_sw", false));
                properties.put("setting_highlight_type", AppUtils.getHighlightType());
                // A new map is built on every run and passed to DoodleBI under the event name
                // game_start.
                DoodleBI.getInstance().logEvent("game_start", properties);
                break;
            }
            case 23: {
                MainActivity.exitPending = false;
                break;
            }
            case 24: {
                // Passes the application context held by CBApp and the shared AdsController
                // instance rather than any activity.
                DoodleAds.onCreate(CBApp.context, AdsController.instance);
                break;
            }
            case 25: {
                int unused = GameActivity.DEFAULT_STATUS;
                break;
            }
        }
    }
}
