// Stand-in for Flurry internal filter result and Crashlytics internal rollout assignment list, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

import java.util.List;

public class FilterResult {
    public final int reason;
    public final Object replacement;

    public FilterResult(int reason, int code, Object replacement) {
        this.reason = reason;
        this.replacement = replacement;
    }

    public boolean update(List assignments) {
        return false;
    }

    public List asList() {
        return null;
    }
}
