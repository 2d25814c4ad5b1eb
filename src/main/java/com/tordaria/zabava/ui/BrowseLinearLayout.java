/*
 * LinearLayout that lets a listener replace the result of focus search and reports each search
 * outcome to a second listener. focusSearch asks focusSearchListener first, falls back to the
 * platform search when that listener is unset or returns null, then passes the focused view and
 * the chosen target to focusListener.
 */
package com.tordaria.zabava.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout whose focus search can be overridden and observed through listeners.
 */
public final class BrowseLinearLayout extends LinearLayout {

    public interface FocusSearchListener {
        View onFocusSearch(View focused, int direction);
    }

    public interface FocusListener {
        void onFocusChanged(View oldFocused, View newFocused);
    }

    /**
     * Passes 0 for both the default style attribute and the style resource, so only attributes
     * from the XML set apply.
     */
    public BrowseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    public FocusSearchListener focusSearchListener;
    public FocusListener focusListener;

    public final FocusSearchListener getFocusSearchListener() {
        return focusSearchListener;
    }

    public final void setFocusSearchListener(FocusSearchListener listener) {
        focusSearchListener = listener;
    }

    public final FocusListener getFocusListener() {
        return focusListener;
    }

    public final void setFocusListener(FocusListener listener) {
        focusListener = listener;
    }

    /**
     * Runs on every focus search, not only on real focus moves, so focusListener can be told of a
     * target that never receives focus, or of null when no view was found.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        // Each field is read once into a local so the null check and the call use the same
        // reference even if the setter runs meanwhile.
        FocusSearchListener focusSearchListener = this.focusSearchListener;
        View view = focusSearchListener == null ? null : focusSearchListener.onFocusSearch(focused, direction);
        if (view == null) {
            view = super.focusSearch(focused, direction);
        }
        FocusListener focusListener = this.focusListener;
        if (focusListener != null) {
            focusListener.onFocusChanged(focused, view);
        }
        return view;
    }
}
