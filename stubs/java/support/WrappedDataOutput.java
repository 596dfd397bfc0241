// Stand-in for DataStore internal data output wrapper, so that the copied SDK code compiles; nothing in the app reaches it.
package support;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class WrappedDataOutput extends DataOutputStream {
    public WrappedDataOutput(OutputStream out, int kind) {
        super(out);
    }
}
