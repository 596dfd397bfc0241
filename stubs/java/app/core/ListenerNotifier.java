// Stand-in for Flurry internal listener notifier, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ListenerNotifier implements Runnable {
    public ListenerNotifier(java.util.ArrayList listeners) {}

    @Override
    public void run() {}
}
