/*
 * Holds one shared, lazily created set of screen and session tracking state. The synchronized
 * getInstance builds it on the first call with tracking disabled, counters and timestamps at zero
 * and an empty screen map, and returns that same object afterwards. LifecycleHandler's mode 0
 * callbacks update the started count, configuration flag and nanosecond stamps, and keep
 * ScreenInfo objects in the map under each activity's toString.
 */
package app.core;

import java.util.HashMap;

public final class SessionTracker {
    public static SessionTracker instance;

    public int startedCount;
    public ScreenInfo screenInfo;
    public ScreenObserver observer;
    public boolean enabled;
    public boolean changingConfig;
    public long resumeNanos;
    public long lastTransitionNanos;
    public HashMap screenMap;

    // Session state that ReportTask and UpdateTask read and write.
    public final java.util.concurrent.atomic.AtomicLong sessionStartTime = new java.util.concurrent.atomic.AtomicLong();
    public final java.util.concurrent.atomic.AtomicLong sessionStartElapsed = new java.util.concurrent.atomic.AtomicLong();
    public final java.util.ArrayList listeners = new java.util.ArrayList();
    public final java.util.concurrent.atomic.AtomicBoolean sessionActive = new java.util.concurrent.atomic.AtomicBoolean();
    public long initialRunTime = Long.MIN_VALUE;

    /**
     * Synchronization keeps two concurrent first callers from each creating an instance.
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

    // Flurry's session-state notification; nothing in the app starts a Flurry session.
    public static void notifyState(SessionTracker tracker, int state, boolean flag) {
    }
}
