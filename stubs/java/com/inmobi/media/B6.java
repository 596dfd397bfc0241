// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

public class B6 {
    public static void a(B6 owner) {}

    public static void b(B6 owner) {}

    public static void c(B6 owner) {}

    public static void a(B6 owner, String value) {}

    public static void b(B6 owner, String value) {}

    public static void c(B6 owner, String value) {}

    public static void a(B6 owner, boolean flag, String text) {}

    public static void b(B6 owner, boolean flag, String text) {}

    public static void a(B6 owner, String first, String second) {}

    public static void b(B6 owner, String first, String second) {}

    public static void c(B6 owner, String first, String second) {}

    public static void d(B6 owner, String first, String second) {}

    public static void e(B6 owner, String first, String second) {}

    public static void f(B6 owner, String first, String second) {}
}
