// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): an interstitial or rewarded loader, so that the copied SDK code compiles; nothing in the app reaches it.
package scarv2;

import adsapi.Key;
import android.content.Context;

import com.unity3d.scar.adapter.common.c_2;

import scarconfigv2.ScarConfigV2;

public class FullscreenLoaderV2 {
    /** An InterstitialListenerV2 or a RewardedListenerV2. */
    public Object listener;

    public FullscreenLoaderV2(Context context, Key key, ScarConfigV2 config, c_2 adapterCallback, int kind) {
    }
}
