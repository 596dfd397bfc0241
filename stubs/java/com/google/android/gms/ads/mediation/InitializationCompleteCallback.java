// Stand-in for Google Mobile Ads mediation API (closed ad SDK): told when an adapter is set up, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();
}
