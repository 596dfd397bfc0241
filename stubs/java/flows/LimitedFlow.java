// Stand-in for a kotlinx.coroutines flow operator's internal flow, so that the copied SDK code compiles; nothing in the app reaches it.
package flows;

public class LimitedFlow {
    public DataFlow upstream;
}
