// Stand-in for Crashlytics internal controller, so that the copied SDK code compiles; nothing in the app reaches it.
package crash;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CrashController {
    public ReportHandler reportHandler;
    public SessionState sessionState;
    public TaskCompletionSource completion;

    public static void prepare(CrashController controller) {}

    /** The controller's report submitter. */
    public static class ReportHandler {
        public void submit(Object executor, String sessionId) {}
    }

    /** The controller's current session. */
    public static class SessionState {
        public String id;
    }
}
