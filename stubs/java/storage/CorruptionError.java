// Stand-in for DataStore internal corruption exception, so that the copied SDK code compiles; nothing in the app reaches it.
package storage;

import java.io.IOException;

public class CorruptionError extends IOException {
}
