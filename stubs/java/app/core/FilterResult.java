// Stand-in for Crashlytics internal rollout assignment list, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

import java.util.List;

public final class FilterResult {
    public boolean update(List assignments) {
        return false;
    }

    public List asList() {
        return null;
    }
}
