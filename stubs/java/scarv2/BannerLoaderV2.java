// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): a banner loader, so that the copied SDK code compiles; nothing in the app reaches it.
package scarv2;

import adsapi.Key;
import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.banners.BannerView;

import scarconfigv2.ScarConfigV2;

public class BannerLoaderV2 {
    public BannerView bannerView;
    public int width;
    public int height;
    public AdView adView;
    public BannerListenerV2 listener;

    public BannerLoaderV2(Context context, Key key, ScarConfigV2 config, c_2 adapterCallback, int kind) {
    }
}
