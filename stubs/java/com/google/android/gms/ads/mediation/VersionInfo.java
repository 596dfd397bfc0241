// Stand-in for Google Mobile Ads mediation API (closed ad SDK): an SDK or adapter version, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.ads.mediation;

public class VersionInfo {
    /**
     * The numbers are dropped here, while the SDK's VersionInfo keeps them and returns them.
     */
    public VersionInfo(int majorVersion, int minorVersion, int microVersion) {
    }
}
