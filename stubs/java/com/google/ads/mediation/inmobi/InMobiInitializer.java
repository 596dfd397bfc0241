// Stand-in for the InMobi adapter of Google Mobile Ads mediation, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.ads.mediation.inmobi;

import com.google.android.gms.ads.AdError;

public class InMobiInitializer {
    public interface Listener {
        void onInitializeError(AdError error);

        void onInitializeSuccess();
    }
}
