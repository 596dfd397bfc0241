// Stand-in for androidx.activity internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.activity;

public class i_2 {
    public static void a(i_2 target) {}
}
