// Stand-in for Play services Tasks, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
