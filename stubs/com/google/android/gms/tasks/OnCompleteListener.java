// Stand-in for Play services' tasks API (com.google.android.gms.tasks): told when a task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
