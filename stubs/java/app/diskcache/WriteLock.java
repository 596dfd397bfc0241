// Stand-in for Glide's package-private disk-cache write lock, so that the copied SDK code compiles; nothing in the app reaches it.
package app.diskcache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
