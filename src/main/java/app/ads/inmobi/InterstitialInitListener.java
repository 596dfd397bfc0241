/*
 * Defers an interstitial request until the InMobi SDK reports its initialization result. On
 * success the stored context and configuration go to the ad's method a. On error the AdError is
 * delivered to the MediationAdLoadCallback held in the ad's field b.
 */
package app.ads.inmobi;

import android.content.Context;

import com.google.ads.mediation.inmobi.InMobiInitializer;
import com.google.ads.mediation.inmobi.waterfall.InMobiWaterfallInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public final class InterstitialInitListener implements InMobiInitializer.Listener {
   public final InMobiWaterfallInterstitialAd ad;
   public final Context context;
   public final MediationInterstitialAdConfiguration adConfig;

   public InterstitialInitListener(InMobiWaterfallInterstitialAd ad, Context context, MediationInterstitialAdConfiguration adConfig) {
      this.ad = ad;
      this.context = context;
      this.adConfig = adConfig;
   }

   @Override
   public final void onInitializeError(AdError error) {
      error.toString();
      // The callback is read into a local and checked, so an unset callback drops the error rather
      // than throwing.
      MediationAdLoadCallback callback = ad.b;
      if (callback != null) {
         callback.onFailure(error);
      }
   }

   @Override
   public final void onInitializeSuccess() {
      ad.a(context, adConfig);
   }
}
