// Stand-in for media3 internal DRM event dispatcher, so that the copied SDK code compiles; nothing in the app reaches it.
package drm;

import java.util.concurrent.CopyOnWriteArrayList;

import media.SessionKey;

public class ReportSink {
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final SessionKey periodId;

    public ReportSink(CopyOnWriteArrayList listeners, int windowIndex, SessionKey periodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    /**
     * These methods do nothing here; media3's DRM EventDispatcher passes each event to every
     * listener.
     */
    public void loadFailed(Exception error) {}
    public void videoSizeChanged(int state) {}
    public void sessionAcquired() {}
    public void keysLoaded() {}
    public void periodCreated() {}
}
