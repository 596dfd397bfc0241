// Stand-in for a kotlinx.coroutines flow operator's internal flow, so that the copied SDK code compiles; nothing in the app reaches it.
package flowops;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    public IndexedFlow(Flow upstream, int kind) {}

    /**
     * Returns at once here and never collects upstream, as a kotlinx.coroutines operator flow
     * would.
     */
    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        return Unit.INSTANCE;
    }
}
