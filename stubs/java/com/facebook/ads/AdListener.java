// Stand-in for Facebook Audience Network (closed ad SDK): an ad's load and impression callbacks, so that the copied SDK code compiles; no ad ever loads.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
