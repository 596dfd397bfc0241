// Stand-in for Digital Turbine internal property receiver, so that the copied SDK code compiles; nothing in the app reaches it.
package receivers;

public class PropertyReceiver extends android.content.BroadcastReceiver {
    public boolean registered;

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {}
}
