// Stand-in for the Facebook mediation adapter internal native ad, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.ads.mediation.facebook.rtb;

public class FacebookRtbNativeAd {
  public Callback d;

  public interface Callback {
    void onVideoComplete();
  }
}
