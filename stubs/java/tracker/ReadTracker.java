// Stand-in for an SDK internal message tracker, so that the copied SDK code compiles; nothing in the app reaches it.
package tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ReadTracker {
    public Thread waiter;
    public final AtomicInteger counter = new AtomicInteger();
    public final List<Integer> values = new ArrayList<>();

    public void record(int value) {}
}
