// Stand-in for Flurry internal rejected-upload handler, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class RejectHandler implements java.util.concurrent.RejectedExecutionHandler {
    public RejectHandler(Object owner) {}

    @Override
    public void rejectedExecution(Runnable task, java.util.concurrent.ThreadPoolExecutor executor) {}
}
