// Stand-in for androidx.core SplashScreen API 31 impl, so that the copied SDK code compiles; nothing in the app reaches it.
package platform;

import android.app.Activity;

import splash.SplashHelper;

public class SplashHelperApi31 extends SplashHelper {
    public SplashHelperApi31(Activity activity) {
        super(activity);
    }
}
