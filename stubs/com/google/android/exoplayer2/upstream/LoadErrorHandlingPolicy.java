// Stand-in for ExoPlayer's LoadErrorHandlingPolicy: how many times a failed load is retried.
package com.google.android.exoplayer2.upstream;

public interface LoadErrorHandlingPolicy {
    int getMinimumLoadableRetryCount(int dataType);
}
