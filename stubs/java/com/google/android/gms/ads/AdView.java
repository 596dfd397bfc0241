// Stand-in for Google Mobile Ads (closed ad SDK): the banner view, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is dropped here, while the SDK's AdView keeps it for its requests.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** Nothing is served: the request goes nowhere and its listener hears nothing. */
    public void loadAd(AdRequest request) {
    }
}
