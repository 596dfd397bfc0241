// Stand-in for media3 internal DRM session event listener, so that the copied SDK code compiles; nothing in the app reaches it.
package media;

public interface ErrorListener {
    void onLoadFailed(int windowIndex, SessionKey periodId, Exception error);
    void onVideoSizeChanged(int windowIndex, SessionKey periodId, int state);
    void onDrmSessionAcquired(int windowIndex, SessionKey periodId);
    void onDrmKeysLoaded(int windowIndex, SessionKey periodId);
    void onMediaPeriodCreated(int windowIndex, SessionKey periodId);
}
