// Stand-in for Flurry internal send request, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class SendRequest {
    public SendRequest(boolean ready, String messageId) {}
}
