// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

import kotlin.jvm.internal.Ref;

public class ab {
    public static void a(Ref.ObjectRef resultRef, ab bridge, int copyResult) {}
}
