// Stand-in for media3 internal composite media source, so that the copied SDK code compiles; nothing in the app reaches it.
package media;

public class AdEvent {
    public AdManager mediaDispatcher;
    public drm.ReportSink drmDispatcher;

    public SessionKey mapPeriodId(Object owner, SessionKey periodId) { return periodId; }
    public int mapWindowIndex(int windowIndex, Object owner) { return windowIndex; }
    public long mapTime(long time, Object owner) { return time; }
}
