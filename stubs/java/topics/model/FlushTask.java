// Stand-in for an ads-adservices topics internal suspend function holder, so that the copied SDK code compiles; nothing in the app reaches it.
package topics.model;

import kotlin.coroutines.Continuation;

public class FlushTask {
    public static Object resume(FlushTask owner, Object arg, Continuation continuation) {
        return null;
    }
}
