// Stand-in for media3 internal media-source event dispatcher, so that the copied SDK code compiles; nothing in the app reaches it.
package media;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdManager {
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final SessionKey periodId;

    public AdManager(CopyOnWriteArrayList listeners, int windowIndex, SessionKey periodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    /**
     * These methods do nothing here; media3's EventDispatcher passes each event to every listener.
     */
    public void mediaLoaded(WindowRange data) {}
    public void loadCompleted(RequestInfo info, WindowRange data) {}
    public void loadCanceled(RequestInfo info, WindowRange data) {}
    public void loadError(RequestInfo info, WindowRange data, IOException error, boolean wasCanceled) {}
    public void keysRestored(RequestInfo info, WindowRange data) {}
}
