/*
 * Holds a shared application context and a tablet check based on screenLayout size: large and
 * xlarge count as tablets, small and normal don't.
 */
package core;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtils {
    public static Context appContext;

    /** True for a large or extra-large screen. */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
