// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): an interstitial or rewarded loader, so that the copied SDK code compiles; nothing in the app reaches it.
package scarv1;

import adsapi.Key;
import android.content.Context;

import com.unity3d.scar.adapter.common.c_2;

import scarconfigv1.ScarConfigV1;

public class Value {
    /** An InterstitialListenerV1 or a RewardedListenerV1. */
    public Object listener;

    public Value(Context context, Key key, ScarConfigV1 config, c_2 adapterCallback, int kind) {
    }
}
