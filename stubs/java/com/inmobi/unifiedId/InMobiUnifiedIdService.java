// Stand-in for InMobi SDK unified id service internals, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel model) {}
    public static void b(InMobiUnifiedIdInterface callback) {}
    public static void a() {}
}
