// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): a full-screen loader's listener, so that the copied SDK code compiles; nothing in the app reaches it.
package scarv1;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class InterstitialListenerV1 {
    public InterstitialListenerV1(ScarInterstitialAdHandler handler, Value loader) {
    }
}
