/*
 * Runnable with four jobs chosen by kind. Kind 0 passes an Fc, a Wc and the flag to Ec.a, kind 1
 * passes a J7_2, an L7_2 and the flag to J7_2.a, and kind 2 passes a String, the flag and an F5_2
 * to z2_2.c. Any other kind sets up the notification delegate and then completes a
 * TaskCompletionSource. The two constructors fill the same fields and differ only in parameter
 * order.
 */
package startup;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import androidx.lifecycle.N_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.Ec;
import com.inmobi.media.F5_2;
import com.inmobi.media.Fc;
import com.inmobi.media.J7_2;
import com.inmobi.media.L7_2;
import com.inmobi.media.Wc;
import com.inmobi.media.z2_2;

import analytics.Analytics;

public final class ProxyInitTask
implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public ProxyInitTask(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                Context context = (Context)this.first;
                TaskCompletionSource completion = (TaskCompletionSource)this.second;
                // The finally block sets the completion on every exit: a uid mismatch, either
                // delegate branch, or an exception. Anything waiting on its Task is always
                // released.
                try {
                    // Only a call from the app's own process changes the notification delegate.
                    if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        // The initialized marker is written with apply(), which saves
                        // asynchronously, before the delegate is changed.
                        SharedPreferences.Editor editor = Analytics.getPreferences(context).edit();
                        editor.putBoolean("proxy_notification_initialized", true);
                        editor.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        boolean enabled = this.flag;
                        if (!enabled) {
                            // Disabling calls N_2.B only when the current delegate is the Google
                            // Play services package. Any other or null delegate returns without a
                            // change, because equals on the literal handles null.
                            if (!"com.google.android.gms".equals(notificationManager.getNotificationDelegate())) return;
                            N_2.B(notificationManager);
                            return;
                        }
                        N_2.i(notificationManager);
                        return;
                    }
                    // A caller from another uid only reads the package name. No preference or
                    // delegate changes, but finally still completes the task.
                    context.getPackageName();
                    return;
                }
                finally {
                    completion.trySetResult(null);
                }
            }
            case 2: {
                boolean flag = this.flag;
                F5_2 owner = (F5_2)this.second;
                z2_2.c((String)this.first, flag, owner);
                return;
            }
            case 1: {
                L7_2 listener = (L7_2)this.second;
                boolean flag = this.flag;
                J7_2.a((J7_2)this.first, listener, flag);
                return;
            }
            case 0: 
        }
        Wc view = (Wc)this.second;
        boolean flag = this.flag;
        Ec.a((Fc)this.first, view, flag);
    }

    /**
     * Fills the same fields as the first constructor, with the flag taking the second parameter
     * instead of the third.
     */
    public ProxyInitTask(Object first, boolean flag, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }
}
