/*
 * Calls onEndReached when a scroll with positive vertical delta brings the last visible item
 * within threshold items of the adapter's end. The callback is posted to a main-looper Handler
 * instead of running inside onScrolled, so it runs after the current scroll callback returns.
 */
package app.ui.support;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.Logger2;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final Handler handler;
    public final Function0<Unit> onEndReached;
    public final int threshold;

    public EndlessScrollListener(Function0<Unit> function0, int i) {
        this.onEndReached = function0;
        this.threshold = i;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {
        int lastVisibleItemPosition = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            // With any other layout manager the position stays -1, so only a very short list can
            // trigger the callback.
            Logger2.instance.debug("LayoutManager error");
        }


        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Example: 50 items, last visible 46, threshold 5 gives 50 - 46 = 4 < 5, so the callback
        // is posted; at position 45 the difference is 5 and nothing fires. Every qualifying scroll
        // event posts again, so the callback can run several times near the end.
        if (adapter != null && i1 > 0 && adapter.getItemCount() - lastVisibleItemPosition < threshold) {
            handler.post(() -> onEndReached.invoke());
        }
    }
}
