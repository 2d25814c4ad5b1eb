// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy: the default retry count.
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy {
    public static final int DEFAULT_MIN_LOADABLE_RETRY_COUNT = 3;

    private final int minimumLoadableRetryCount;

    public DefaultLoadErrorHandlingPolicy() { this(DEFAULT_MIN_LOADABLE_RETRY_COUNT); }

    public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) { this.minimumLoadableRetryCount = minimumLoadableRetryCount; }

    /**
     * dataType is ignored; ExoPlayer's default retries progressive live more.
     */
    @Override public int getMinimumLoadableRetryCount(int dataType) { return minimumLoadableRetryCount; }
}
