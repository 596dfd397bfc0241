// Stand-in for Google Mobile Ads (closed ad SDK): status of one mediation adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
    int getLatency();
}
