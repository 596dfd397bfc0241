// Stand-in for kotlinx.coroutines internal flow abort exception, so that the copied SDK code compiles; nothing in the app reaches it.
package flowinternal;

import java.util.concurrent.CancellationException;

public class AbortCollection extends CancellationException {
    public Object _value;
}
