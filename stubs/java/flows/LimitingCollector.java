// Stand-in for a kotlinx.coroutines flow operator's internal collector, so that the copied SDK code compiles; nothing in the app reaches it.
package flows;

import kotlin.jvm.internal.Ref;

public class LimitingCollector implements DataCollector {
    public LimitingCollector(Ref.IntRef counter, DataCollector downstream, Object owner, int kind) {}
}
