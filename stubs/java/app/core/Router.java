// Stand-in for Flurry internal record router, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class Router extends RecordHandler {
    public static void route(Router router, Object event) {}
}
