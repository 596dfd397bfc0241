// Stand-in for media3 internal media-source event listener, so that the copied SDK code compiles; nothing in the app reaches it.
package actionmode;

import media.RequestInfo;
import media.SessionKey;
import media.WindowRange;

public interface MediaEventListener {
    void onMediaLoaded(int windowIndex, SessionKey periodId, WindowRange loadData);
    void onLoadCompleted(int windowIndex, SessionKey periodId, RequestInfo loadInfo, WindowRange loadData);
    void onLoadCanceled(int windowIndex, SessionKey periodId, RequestInfo loadInfo, WindowRange loadData);
    void onLoadError(int windowIndex, SessionKey periodId, RequestInfo loadInfo, WindowRange loadData, java.io.IOException error, boolean wasCanceled);
    void onDrmKeysRestored(int windowIndex, SessionKey periodId, RequestInfo loadInfo, WindowRange loadData);
}
