/*
 * Defers a native ad request until the InMobi SDK initializes. Success passes the stored context
 * and request id to the ad's method a, and an error goes to the ad's MediationAdLoadCallback in
 * field b when one is set.
 */
package app.ads.inmobi;

import android.content.Context;

import com.google.ads.mediation.inmobi.InMobiInitializer;
import com.google.ads.mediation.inmobi.waterfall.InMobiWaterfallNativeAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

public final class NativeInitListener implements InMobiInitializer.Listener {
   public final InMobiWaterfallNativeAd ad;
   public final Context context;
   /**
    * Carried unchanged from construction to the success call.
    */
   public final long requestId;

   public NativeInitListener(InMobiWaterfallNativeAd ad, Context context, long requestId) {
      this.ad = ad;
      this.context = context;
      this.requestId = requestId;
   }

   @Override
   public final void onInitializeError(AdError error) {
      error.toString();
      MediationAdLoadCallback callback = ad.b;
      if (callback != null) {
         callback.onFailure(error);
      }
   }

   @Override
   public final void onInitializeSuccess() {
      ad.a(context, requestId);
   }
}
