/*
 * Gathers the context, ActivityManager and display metrics used to size memory caches, and picks a
 * scale factor for the memory cache.
 */
package app.diskcache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.data.PictureRepository;

public final class MemorySizeCalculator {

    /**
     * Below API 26 the scale is 4; from API 26 on it is 1.
     */
    public static final int memoryMultiplier = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final Context context;
    public final ActivityManager activityManager;
    public final PictureRepository screenDimensions;
    public float memoryCacheScale = (float) memoryMultiplier;

    public MemorySizeCalculator(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.screenDimensions = new PictureRepository(context.getResources().getDisplayMetrics(), 24);
        // isLowRamDevice is consulted only from API 26, and on such devices the scale drops to 0.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.memoryCacheScale = 0.0f;
        }
    }
}
