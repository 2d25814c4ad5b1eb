package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups through a Context that work on every API level (as ContextCompat).
 */
public class ContextHelper {

    /** Guards lazily created shared state; kept for callers that read it before a lookup. */
    public static final Object lock = new Object();

    public static final class DrawableLoader {

        private DrawableLoader() {
        }

        public static Drawable getDrawable(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }
}
