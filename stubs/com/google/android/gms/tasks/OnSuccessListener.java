// Stand-in for Play services' tasks API (com.google.android.gms.tasks): told when a task succeeds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
