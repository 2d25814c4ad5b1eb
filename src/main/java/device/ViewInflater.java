/*
 * Inflates a layout from the given context into an optional parent and requires a non-null view,
 * failing with the supplied message otherwise.
 */
package device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class ViewInflater {
    public static View inflate(final Context context, final int layoutId, final ViewGroup parent, final boolean attach, final String message) {
        final View view = LayoutInflater.from(context).inflate(layoutId, parent, attach);
        Objects.requireNonNull(view, message);
        return view;
    }
}
