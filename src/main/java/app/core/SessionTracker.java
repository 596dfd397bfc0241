package app.core;

import java.util.HashMap;

public final class SessionTracker {
    public static SessionTracker instance;

    public int startedCount;
    public FlurryScreenInfo screenInfo;
    public ScreenObserver observer;
    public boolean enabled;
    public boolean changingConfig;
    public long resumeNanos;
    public long lastTransitionNanos;
    public HashMap screenMap;

    /**
     * Synchronized, so concurrent first calls share one instance. Tracking starts disabled, with
     * zero counts and an empty screen map.
     */
    public static synchronized SessionTracker getInstance() {
        if (instance == null) {
            SessionTracker tracker = new SessionTracker();
            tracker.enabled = false;
            tracker.resumeNanos = 0;
            tracker.lastTransitionNanos = 0;
            tracker.startedCount = 0;
            tracker.changingConfig = false;
            tracker.screenMap = new HashMap();
            instance = tracker;
        }
        return instance;
    }

}
