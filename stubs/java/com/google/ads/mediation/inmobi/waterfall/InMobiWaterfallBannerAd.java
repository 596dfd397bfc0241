// Stand-in for the InMobi adapter of Google Mobile Ads mediation, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.ads.mediation.inmobi.waterfall;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public class InMobiWaterfallBannerAd {
    public MediationAdLoadCallback a;

    public void a(Context context, AdSize adSize, MediationBannerAdConfiguration adConfig) {}
}
