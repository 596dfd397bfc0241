// Stand-in for the crash-reporting SDK behind reporting.ErrorReporter (closed service): a caught
// error is written to the log instead of being uploaded.
package reporting;

import android.util.Log;

public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter get() {
        return INSTANCE;
    }

    public void report(Throwable error) {
        Log.e("ErrorReporter", "non-fatal error", error);
    }
}
