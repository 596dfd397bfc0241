// Stand-in for Play services Tasks, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task continueWith(Executor executor, Object continuation);
}
