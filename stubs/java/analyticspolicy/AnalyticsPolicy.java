// Stand-in for Firebase internal analytics origin policy, so that the copied SDK code compiles; nothing in the app reaches it.
package analyticspolicy;

public final class AnalyticsPolicy {
    public static boolean isEnabled(String origin) { return true; }

    public static boolean isAllowed(String origin, String name) { return true; }
}
