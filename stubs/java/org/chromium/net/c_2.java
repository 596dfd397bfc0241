// Stand-in for Cronet internal file channel provider, so that the copied SDK code compiles; nothing in the app reaches it.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    FileChannel m() throws IOException;
}
