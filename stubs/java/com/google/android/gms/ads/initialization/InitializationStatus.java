// Stand-in for Google Mobile Ads (closed ad SDK): initialisation result, one status per mediation adapter.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
