// Stand-in for Firebase internal analytics connector implementation, so that the copied SDK code compiles; nothing in the app reaches it.
package analytics;

public class FirebaseAnalyticsLogger implements FirebaseAnalyticsHost {
    public final FirebaseAnalyticsLogger analytics = this;

    public void setUserProperty(String origin, String name, Object value) {}

    public void logEvent(String origin, String name, android.os.Bundle params) {}
}
