// Stand-in for Flurry internal telephony callback factory, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public final class TelephonyCallbackFactory {
    public static android.telephony.TelephonyCallback create(NetworkStateMonitor monitor) {
        return new android.telephony.TelephonyCallback();
    }
}
