package app.util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * View lookup for generated view bindings, and the log calls of the event transport backend.
 */
public final class TransportUtils {

    private TransportUtils() {
    }

    /**
     * The view with the id among the children of rootView (searched child by child, not the root
     * itself), or null: what generated bindings use to bind their fields.
     */
    public static View findChildView(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static String tag(String tag) {
        return "TransportRuntime." + tag;
    }

    public static void debug(String tag, String message, Object arg) {
        String logTag = tag(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(message, arg));
        }
    }

    public static void info(String tag, String message) {
        Log.i(tag(tag), message);
    }

    public static void error(String tag, String message, Throwable e) {
        String logTag = tag(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, e);
        }
    }
}
