// Stand-in for Flurry internal crash report handler base, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class BaseConfig {
    public void submitReport(CrashReport report) {}
}
