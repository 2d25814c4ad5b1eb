// Stand-in for Play services' tasks API (com.google.android.gms.tasks): what runs after a task completes.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
