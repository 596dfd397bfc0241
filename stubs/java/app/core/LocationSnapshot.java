// Stand-in for Flurry internal location snapshot, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class LocationSnapshot {
    public LocationSnapshot(String provider, long interval, android.location.Location location) {}
}
