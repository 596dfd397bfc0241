// Stand-in for Flurry internal config controller, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class Controller extends ThreadPool {
    public Config config;
    public ScheduledSend sender;
    public ReportListener listener;

    public static void applyConfig(Controller controller) {}

    public void deliver(ConfigResult result) {}
}
