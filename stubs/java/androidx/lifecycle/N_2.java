// Stand-in for an R8 API helper of firebase-messaging, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.lifecycle;

import android.app.NotificationManager;

public final class N_2 {
    public static void B(NotificationManager manager) {}

    public static void i(NotificationManager manager) {}
}
