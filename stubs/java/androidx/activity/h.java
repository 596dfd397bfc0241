// Stand-in for androidx.activity internal fully-drawn executor, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.activity;

public class h {
    public Runnable b;
}
