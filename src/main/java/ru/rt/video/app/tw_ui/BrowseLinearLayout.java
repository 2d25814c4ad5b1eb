/*
 * Linear layout that lets an outside listener pick the next focus target and reports every focus
 * search result. focusSearch first asks focusSearchListener. It falls back to the default search
 * when that listener is unset or returns null, then passes the current view and the chosen view to
 * focusListener before returning the choice.
 */
package ru.rt.video.app.tw_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class BrowseLinearLayout extends LinearLayout {
    public FocusListener focusListener;
    public FocusSearchListener focusSearchListener;

    public interface FocusListener {
        void onFocusChanged(View focused, View next);
    }

    public interface FocusSearchListener {
        View onFocusSearch(View focused, int direction);
    }

    public BrowseLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
    }

    @Override
    public View focusSearch(View view, int direction) {
        View next;
        FocusSearchListener searchListener = this.focusSearchListener;
        if (searchListener == null) {
            next = null;
        } else {
            next = searchListener.onFocusSearch(view, direction);
        }
        // A null answer means the listener defers to the standard directional search.
        if (next == null) {
            next = super.focusSearch(view, direction);
        }
        // Called on every search, including ones whose result is null or that do not end up moving
        // focus. onFocusChanged therefore sees candidates, not confirmed focus changes.
        FocusListener listener = this.focusListener;
        if (listener != null) {
            listener.onFocusChanged(view, next);
        }
        return next;
    }

    public final FocusListener getFocusListener() {
        return this.focusListener;
    }

    public final FocusSearchListener getFocusSearchListener() {
        return this.focusSearchListener;
    }

    public final void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public final void setFocusSearchListener(FocusSearchListener focusSearchListener) {
        this.focusSearchListener = focusSearchListener;
    }
}
