package logging;

import android.util.Log;

/**
 * One shared logger of the app's utilities, writing to the Android log under one tag.
 */
public final class LogFactory {
    private static final String TAG = "AppUtils";
    private static final LogFactory INSTANCE = new LogFactory();

    private LogFactory() {
    }

    public static LogFactory getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }

    public void error(String message) {
        Log.e(TAG, message);
    }
}
