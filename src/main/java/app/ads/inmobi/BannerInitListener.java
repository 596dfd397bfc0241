/*
 * Holds one banner request's inputs until the InMobi SDK reports its initialization result, then
 * continues the request. On success the stored context, size and configuration go to the ad's
 * method a. On an init error the AdError goes straight to onFailure on the ad's field a, with no
 * null check.
 */
package app.ads.inmobi;

import android.content.Context;

import com.google.ads.mediation.inmobi.InMobiInitializer;
import com.google.ads.mediation.inmobi.waterfall.InMobiWaterfallBannerAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class BannerInitListener implements InMobiInitializer.Listener {
   /**
    * These are kept so the later callback reaches the same ad with the same inputs.
    */
   public final InMobiWaterfallBannerAd ad;
   public final Context context;
   public final AdSize adSize;
   public final MediationBannerAdConfiguration adConfig;

   public BannerInitListener(InMobiWaterfallBannerAd ad, Context context, AdSize adSize, MediationBannerAdConfiguration adConfig) {
      this.ad = ad;
      this.context = context;
      this.adSize = adSize;
      this.adConfig = adConfig;
   }

   @Override
   public final void onInitializeError(AdError error) {
      error.toString();
      ad.a.onFailure(error);
   }

   @Override
   public final void onInitializeSuccess() {
      ad.a(context, adSize, adConfig);
   }
}
