// Stand-in for InMobi internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class A8 {
    public static void a(Object target, A8 task) {}
}
