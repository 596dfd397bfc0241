// Stand-in for Play services Tasks, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    public boolean trySetResult(TResult result) {
        // Sets nothing and always returns false; Play services sets the result and returns true if
        // the task was not yet complete.
        return false;
    }
}
