// Stand-in for androidx core internal receiver registration, so that the copied SDK code compiles; nothing in the app reaches it.
package compat;

public final class CompatRegister {
    public static void registerReceiver(android.content.Context context, android.content.BroadcastReceiver receiver, android.content.IntentFilter filter) {}
}
