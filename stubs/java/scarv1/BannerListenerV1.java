// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): a banner loader's listener, so that the copied SDK code compiles; nothing in the app reaches it.
package scarv1;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public class BannerListenerV1 {
    public BannerListenerV1(ScarBannerAdHandler handler, BannerLoaderV1 loader) {
    }
}
