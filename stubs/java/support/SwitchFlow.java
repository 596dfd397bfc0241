// Stand-in for a kotlinx.coroutines flow operator's internal flow, so that the copied SDK code compiles; nothing in the app reaches it.
package support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchFlow implements Flow {
    public SwitchFlow(int kind, Flow upstream, Object transform) {}

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        // Collects nothing; the real operator emits transformed upstream values.
        return Unit.INSTANCE;
    }
}
