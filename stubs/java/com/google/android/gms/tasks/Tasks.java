// Stand-in for Play services Tasks, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        // Always null here; Play services returns a task that is already complete with this
        // result.
        return null;
    }
}
