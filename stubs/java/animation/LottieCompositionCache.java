// Stand-in for Lottie internal composition cache (LottieCompositionFactory), so that the copied library code compiles; nothing in the app reaches it.
package animation;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.HashMap;

public final class LottieCompositionCache {
    public static final HashMap cache = new HashMap();
    // Lottie views cache compositions unless told otherwise.
    public static boolean cacheComposition = true;

    public static Object fetch(Context context, String name, String cacheKey) {
        return LottieCompositionFactory.fromAssetSync(context, name, cacheKey);
    }
}
