/*
 * A RecyclerView, by way of FocusAwareRecyclerView, that records which direct child last took
 * focus so callers can read or reset it through LastFocusedChildProvider. focusAt scrolls a
 * position into view and then queues ScrollToTabRunnable.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.tabs.ScrollToTabRunnable;
import app.tv.ui.FocusAwareRecyclerView;

public class FocusTrackingView extends FocusAwareRecyclerView implements LastFocusedChildProvider {

    public static final int DEFAULT_STYLE = 0;

    public View mLastFocusedChild;

    public FocusTrackingView(Context context, AttributeSet attrs) {

		this(context, attrs, DEFAULT_STYLE);
	}

    public FocusTrackingView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public void focusAt(int position) {

        scrollToPosition(position);
        // Posting defers ScrollToTabRunnable to a later pass of the UI message queue, so it runs
        // after scrollToPosition has been requested.
        post(new ScrollToTabRunnable(this, position));
    }

    @Override
	public void clearLastFocusedChild() {

		setLastFocusedChild(null);
	}

	@Override
	public View getLastFocusedChild() {

        return mLastFocusedChild;
	}

	@Override
	public void requestChildFocus(View child, View focused) {

		super.requestChildFocus(child, focused);
		// child is the direct child holding the focused view, so focus deep inside a row records
		// that row.
		setLastFocusedChild(child);
	}

    public void setLastFocusedChild(View lastFocusedChild) {

        mLastFocusedChild = lastFocusedChild;
    }
}
