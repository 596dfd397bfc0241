/*
 * A lifecycle observer whose only callback, onStop, stamps the given SessionManager's
 * lastActivityTime with the wall-clock time. The other DefaultLifecycleObserver callbacks keep
 * their empty defaults.
 */
package observer;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.doodlemobile.doodle_bi.SessionManager;

/**
 * Watches the whole process. When the app goes to the background the session's last activity is
 * set to now, so the 10-minute idle rule counts from there.
 */
public final class SessionLifecycleObserver implements DefaultLifecycleObserver {
    public final SessionManager manager;
    public final int kind;

    public SessionLifecycleObserver(SessionManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Each stop overwrites the previous stamp.
        this.manager.lastActivityTime = System.currentTimeMillis();
    }
}
