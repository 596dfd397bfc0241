// Stand-in for Flurry internal lifecycle observer list and Glide's package-private disk-cache write locker, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

import app.diskcache.WriteLock;

import com.bumptech.glide.d_2;

import java.util.HashMap;

public class TaskStore {
    public final java.util.ArrayList observers = new java.util.ArrayList();
    /** Write locks by safe key. */
    public final Object first = new HashMap();
    /** Pool the write locks come from. */
    public final Object second = new d_2();

    public TaskStore() {}

    public TaskStore(int kind, byte flag) {}

    public void releaseLock(String safeKey) {
        WriteLock writeLock;
        synchronized (this) {
            HashMap locks = (HashMap) first;
            writeLock = (WriteLock) locks.get(safeKey);
            // Unlike Glide, no check for a count below one and no return to the pool.
            if (--writeLock.interestedThreads == 0) {
                locks.remove(safeKey);
            }
        }
        writeLock.lock.unlock();
    }
}
