/*
 * Defers a rewarded ad request until the InMobi SDK initializes; on success the stored context and
 * rewarded configuration are passed to the ad's method a.
 */
package app.ads.inmobi;

import android.content.Context;

import com.google.ads.mediation.inmobi.InMobiInitializer;
import com.google.ads.mediation.inmobi.waterfall.InMobiWaterfallRewardedAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class RewardedInitListener implements InMobiInitializer.Listener {
   public final InMobiWaterfallRewardedAd ad;
   public final Context context;
   public final MediationRewardedAdConfiguration adConfig;

   public RewardedInitListener(InMobiWaterfallRewardedAd ad, Context context, MediationRewardedAdConfiguration adConfig) {
      this.ad = ad;
      this.context = context;
      this.adConfig = adConfig;
   }

   @Override
   public final void onInitializeError(AdError error) {
      error.toString();
      // An error reaches the ad's MediationAdLoadCallback only if field b holds one; with null the
      // failure is silently dropped.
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
