// Stand-in for Firebase internal posted intent handler, so that the copied SDK code compiles; nothing in the app reaches it.
package startup;

public class IntentDispatch implements Runnable {
    private final Object owner;
    private final Object payload;

    public IntentDispatch(int kind, Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        ((app.core.LifecycleHandler) owner).handleNotificationIntent((android.content.Intent) payload);
    }
}
