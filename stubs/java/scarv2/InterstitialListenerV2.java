// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): a full-screen loader's listener, so that the copied SDK code compiles; nothing in the app reaches it.
package scarv2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class InterstitialListenerV2 {
    public InterstitialListenerV2(ScarInterstitialAdHandler handler, FullscreenLoaderV2 loader) {
    }
}
