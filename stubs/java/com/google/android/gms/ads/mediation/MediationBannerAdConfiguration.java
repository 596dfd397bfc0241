// Stand-in for Google Mobile Ads mediation API, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

public class MediationBannerAdConfiguration {
    private Context context;
    private Bundle serverParameters = new Bundle();
    private AdSize adSize;

    /**
     * Always null here, as nothing sets it; the SDK supplies the request's context.
     */
    public Context getContext() {
        return context;
    }

    /** What the publisher set for this line item; a custom event's own value is under "parameter". */
    public Bundle getServerParameters() {
        return serverParameters;
    }

    public AdSize getAdSize() {
        return adSize;
    }
}
