// Stand-in for ExoPlayer's PlaybackException (an error with a code).
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_REMOTE_ERROR = 1001;
    public static final int ERROR_CODE_BEHIND_LIVE_WINDOW = 1002;
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
    public static final int ERROR_CODE_IO_NETWORK_CONNECTION_FAILED = 2001;
    public static final int ERROR_CODE_IO_BAD_HTTP_STATUS = 2004;
    public static final int ERROR_CODE_DRM_UNSPECIFIED = 6000;

    public final int errorCode;
    public final long timestampMs;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
        // Wall-clock time here, while ExoPlayer records elapsed realtime.
        this.timestampMs = System.currentTimeMillis();
    }

    /**
     * Gives the number here, while ExoPlayer gives the constant's name.
     */
    public String getErrorCodeName() { return "ERROR_CODE_" + errorCode; }
}
