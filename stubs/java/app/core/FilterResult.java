// Stand-in for Flurry internal filter result, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class FilterResult {
    public final int reason;
    public final Object replacement;

    public FilterResult(int reason, int code, Object replacement) {
        this.reason = reason;
        this.replacement = replacement;
    }
}
