// Stand-in for Flurry internal dispatcher handle, so that the copied SDK code compiles; nothing in the app reaches it.
package dispatch;

public class DispatcherHandle {
    public Object delegate;
}
