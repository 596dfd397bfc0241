// Stand-in for Flurry internal network state update task, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class StateUpdate implements Runnable {
    public StateUpdate(NetworkStateMonitor monitor, int kind) {}

    @Override
    public void run() {}
}
