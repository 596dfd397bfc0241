// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): a banner loader's listener, so that the copied SDK code compiles; nothing in the app reaches it.
package scarv2;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public class BannerListenerV2 {
    public BannerListenerV2(ScarBannerAdHandler handler, BannerLoaderV2 loader) {
    }
}
