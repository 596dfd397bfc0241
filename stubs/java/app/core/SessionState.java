// Stand-in for Flurry internal upload session state, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class SessionState extends ThreadPool {
    public Object token;
    public BlockStore helper;
    public final java.util.HashMap pending = new java.util.HashMap();
}
