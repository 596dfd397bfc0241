// Stand-in for Lottie internal network cache provider, so that the copied SDK code compiles; nothing in the app reaches it.
package animation;

import android.content.Context;

public class CacheProvider {
    public Context context;
}
