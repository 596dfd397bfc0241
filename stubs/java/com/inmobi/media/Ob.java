// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

import kotlin.jvm.functions.Function1;

public class Ob {
    public static void a(Function1 function, Ob owner) {}

    public static void b(Function1 function, Ob owner) {}
}
