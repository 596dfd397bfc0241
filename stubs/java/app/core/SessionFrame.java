// Stand-in for Flurry internal session frame, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class SessionFrame extends JsonBase {
    public String message;

    public SessionFrame() {
        super(0);
    }
}
