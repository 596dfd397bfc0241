// Stand-in for Google Mobile Ads mediation API, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback {
}
