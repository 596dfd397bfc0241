// Stand-in for Flurry internal feature flags, so that the copied SDK code compiles; nothing in the app reaches it.
package flags;

public final class FeatureFlags {
    public static boolean isEnabled(int flag) { return false; }
}
