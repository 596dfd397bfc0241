// Stand-in for kotlinx.coroutines internal SafeCollector, so that the copied SDK code compiles; nothing in the app reaches it.
package collector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;

public final class SafeCollector implements FlowCollector<Object> {
    private final FlowCollector<Object> collector;

    /**
     * Ignores context, unlike kotlinx.coroutines, which throws on emission from another context.
     */
    public SafeCollector(FlowCollector<Object> collector, CoroutineContext context) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return collector.emit(value, continuation);
    }

    public void releaseIntercepted() {}
}
