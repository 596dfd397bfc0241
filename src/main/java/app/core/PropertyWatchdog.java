package app.core;

/**
 * Only the type is left. R8 had merged library internals under this name (Flurry's upload
 * executor, Digital Turbine's property receiver, media3 event forwarding, appcompat's action-mode
 * wrapper, ViewPager2 page actions, emoji2 metadata); none of them is reached from the app, and the
 * real libraries do that work themselves.
 */
public final class PropertyWatchdog {

    public Object context;
    public Object host;
    public Object cache;
    public Object callbacks;
    public static PropertyWatchdog instance;

    public PropertyWatchdog() {}
}
