// Stand-in for Flurry internal connectivity receiver, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ConnectivityReceiver extends android.content.BroadcastReceiver {
    public ConnectivityReceiver(Object owner, int kind) {}

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {}
}
