// Stand-in for Flurry internal header store, so that the copied SDK code compiles; nothing in the app reaches it.
package collect;

public class HeaderStore {
    public Object map = new java.util.HashMap();

    public HeaderStore(int kind) {}

    public java.util.ArrayList entries() { return new java.util.ArrayList(); }
}
