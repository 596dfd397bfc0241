// Stand-in for DataStore internal data input wrapper, so that the copied SDK code compiles; nothing in the app reaches it.
package support;

import java.io.DataInputStream;
import java.io.InputStream;

public class WrappedDataInput extends DataInputStream {
    public WrappedDataInput(InputStream in, int kind) {
        super(in);
    }
}
