// Stand-in for Play services Tasks internal task, so that the copied SDK code compiles; nothing in the app reaches it.
package tasks;

public class TaskImpl<T> {
    public final Object lock = new Object();
    public boolean complete;
    public T result;
    public Exception exception;

    public boolean trySetResult(T value) {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            lock.notifyAll();
        }
        notifyListeners();
        return true;
    }

    /**
     * Empty here, so no completion listener ever runs.
     */
    public void notifyListeners() {}
}
