// Stand-in for androidx.lifecycle internal process lifecycle owner, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.lifecycle;

public class L_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public LifecycleRegistry f;
}
