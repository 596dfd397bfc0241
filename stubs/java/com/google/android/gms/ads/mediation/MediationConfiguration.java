// Stand-in for Google Mobile Ads mediation API (closed ad SDK): one adapter configuration, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
    /** The key of a custom event's own parameter in its server parameters. */
    public static final String CUSTOM_EVENT_SERVER_PARAMETER_FIELD = "parameter";
}
