// Stand-in for Crashlytics internal background workers, so that the copied SDK code compiles; nothing in the app reaches it.
package workers;

import java.util.concurrent.ExecutorService;

public final class BackgroundWorkers {
    public ExecutorService diskWrite;
}
