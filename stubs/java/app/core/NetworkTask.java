// Stand-in for Flurry internal network task, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class NetworkTask implements Runnable {
    public NetworkTask(NetworkStateMonitor monitor, int kind) {}

    @Override
    public void run() {}
}
