// Stand-in for Flurry internal referrer holder, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ReferrerHolder {
    public Object sender;
}
