// Stand-in for Flurry internal session request, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class SessionRequest {
    public int flags;
}
