// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class Ib {
    public static void a(Object callback, Hb data) {}

    public static void a(kotlin.jvm.functions.Function1 callback, Ob owner) {}
}
