// Stand-in for Google Mobile Ads mediation API, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    void onFailure(AdError error);

    MediationAdCallbackT onSuccess(MediationAdT ad);
}
