// Stand-in for Play services' tasks API (com.google.android.gms.tasks): told when a task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
