// Stand-in for Firebase Analytics internal event logger, so that the copied SDK code compiles; nothing in the app reaches it.
package analytics;

import android.os.Bundle;

public class AnalyticsLogger {
    public void logEvent(String origin, String name, Bundle params) {}
}
