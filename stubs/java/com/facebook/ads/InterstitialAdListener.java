// Stand-in for Facebook Audience Network (closed ad SDK): an interstitial's callbacks, so that the copied SDK code compiles; no ad ever loads.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
