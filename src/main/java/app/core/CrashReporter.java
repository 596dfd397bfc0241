/*
 * Handles uncaught exceptions by printing the stack trace and then, if enabled, building an
 * "uncaught" CrashReport from the throwable, memory stats and breadcrumb entries, which it passes
 * to submitReport.
 */
package app.core;

import app.util2.AppHelper;

import java.util.HashMap;

public final class CrashReporter extends BaseConfig implements Thread.UncaughtExceptionHandler {
    public BreadcrumbLog breadcrumbLog;
    public boolean enabled;

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        String msg = "";
        ex.printStackTrace();
        long timestamp = System.currentTimeMillis();
        // When disabled, only the stack trace is printed and nothing is submitted.
        if(enabled) {
            StackTraceElement[] stackTrace = ex.getStackTrace();
         
            // With a stack trace the message becomes " (msg)\n", or stays empty if getMessage is
            // null; without one it is the raw message.
            if(stackTrace != null && stackTrace.length > 0) {
                StringBuilder builder = new StringBuilder();
                if(ex.getMessage() != null) {
                    builder.append(" (").append(ex.getMessage()).append(")\n");
                }

                msg = builder.toString();
            }
            else if(ex.getMessage() != null) {
                msg = ex.getMessage();
            }

           HashMap memStats =  AppHelper.collectMemoryStats();
            // breadcrumbLog must be set whenever enabled is true, because getEntries is called on
            // it directly.
            submitReport(new CrashReport("uncaught", timestamp, msg, ex.getClass().getName(), ex,
                    memStats, null, breadcrumbLog.getEntries()));
        }
    }
}
