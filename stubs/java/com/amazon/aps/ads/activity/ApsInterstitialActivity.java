// Stand-in for Amazon APS internal interstitial activity, so that the copied SDK code compiles; nothing in the app reaches it.
package com.amazon.aps.ads.activity;

public class ApsInterstitialActivity {
    public static void b(ApsInterstitialActivity activity) {}
}
