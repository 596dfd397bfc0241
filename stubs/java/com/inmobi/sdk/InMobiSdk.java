// Stand-in for InMobi SDK internals, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void b() {}
}
