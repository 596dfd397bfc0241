// Stand-in for androidx.core SplashScreen impl, so that the copied SDK code compiles; nothing in the app reaches it.
package splash;

import android.app.Activity;

public class SplashHelper {
    public Object owner;

    public SplashHelper(Activity activity) {}

    /**
     * Does nothing; the real one applies the post-splash theme.
     */
    public void install() {}
}
