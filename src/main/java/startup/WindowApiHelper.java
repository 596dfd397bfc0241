/*
 * Static helpers that wrap newer Android platform calls for window insets, process exit history
 * and media route discovery.
 */
package startup;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.media.RouteDiscoveryPreference;
import android.view.WindowInsets;

import com.google.android.gms.internal.ads.zzgtd;

import java.util.List;

public abstract class WindowApiHelper {
    public static Insets getMaskedInsets(WindowInsets windowInsets) {
        // Returns the display-cutout insets from the given window insets.
        return windowInsets.getInsets(WindowInsets.Type.displayCutout());
    }

    public static Insets getNavigationInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.navigationBars());
    }

    public static List getProcessExitReasons(ActivityManager activityManager, String packageName) {
        // A pid of 0 selects every process of the package, and at most 10 records are returned.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 10);
    }

    public static void noOp() {
    }

    public static void describeExitInfo(ApplicationExitInfo applicationExitInfo) {
        applicationExitInfo.toString();
    }

    public static RouteDiscoveryPreference.Builder createRouteDiscoveryBuilder(zzgtd features) {
        // The features object is used as the preferred-feature list, and false turns off active
        // scanning.
        return new RouteDiscoveryPreference.Builder(features, false);
    }

    public static void buildPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }
}
