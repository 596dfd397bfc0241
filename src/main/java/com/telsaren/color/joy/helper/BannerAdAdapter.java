/*
 * Mediation custom-event banner that loads a Google Mobile Ads banner and relays its events to
 * mediation. loadAd must be called first, and it makes this object the AdView's listener. A failed
 * load goes straight to loadCallback, while a successful one reports success, keeps the returned
 * banner callback and reports an impression. Close and open events are forwarded through that
 * callback, so they depend on a successful load having come first.
 */
package com.telsaren.color.joy.helper;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;

public final class BannerAdAdapter extends AdListener implements MediationBannerAd {
    public final MediationBannerAdConfiguration adConfiguration;
    public final MediationAdLoadCallback loadCallback;

    public AdView adView;
    public MediationBannerAdCallback bannerCallback;

    public BannerAdAdapter(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback) {
        adConfiguration = mediationBannerAdConfiguration;
        loadCallback = mediationAdLoadCallback;
    }

    /**
     * Builds the banner for this custom-event line item: the unit is the line item's own server
     * parameter, the size the one mediation asks for. The result comes back to this listener.
     */
    public final void loadAd() {
        adView = new AdView(adConfiguration.getContext());
        adView.setAdUnitId(adConfiguration.getServerParameters().getString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD));
        adView.setAdSize(adConfiguration.getAdSize());
        adView.setAdListener(this);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override // MediationBannerAd
    public final View getView() {
        return adView;
    }

    @Override // AdListener
    public final void onAdClosed() {
        bannerCallback.onAdClosed();
    }

    @Override // AdListener
    public final void onAdFailedToLoad(LoadAdError error) {
        loadCallback.onFailure(error);
    }

    @Override // AdListener
    public final void onAdLoaded() {
        // onSuccess hands this adapter to mediation, and getView then returns the loaded AdView.
        // The returned callback carries every later event.
        MediationBannerAdCallback onSuccess = (MediationBannerAdCallback) loadCallback.onSuccess(this);
        bannerCallback = onSuccess;
        onSuccess.reportAdImpression();
    }

    @Override // AdListener
    public final void onAdOpened() {
        // One open event is reported three times over: as opened, as left application and as a
        // click.
        bannerCallback.onAdOpened();
        bannerCallback.onAdLeftApplication();
        bannerCallback.reportAdClicked();
    }
}
