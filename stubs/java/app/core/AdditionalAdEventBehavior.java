// Stand-in for Flurry internal upload follow-up task, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class AdditionalAdEventBehavior implements Runnable {
    public AdditionalAdEventBehavior(ReportSink sink, int kind) {}

    @Override
    public void run() {}
}
