// Stand-in for Flurry internal location tracker, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class LocationTracker {
    public String provider;
    public long interval;
    public android.location.Location lastLocation;

    public android.location.Location getLocation() { return null; }
}
