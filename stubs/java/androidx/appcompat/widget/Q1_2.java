// Stand-in for Crashlytics internal user metadata, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.appcompat.widget;

public class Q1_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object f;
    public Object g;
}
