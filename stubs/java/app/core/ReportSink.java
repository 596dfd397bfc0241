// Stand-in for Flurry internal report sink, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ReportSink extends SessionState {
    public static void processResponse(String response) {}
}
