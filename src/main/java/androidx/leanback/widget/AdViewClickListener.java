package androidx.leanback.widget;

import android.view.View;

/**
 * Click listener of the playback row's ad views: kind 0 for the ad purchase button, 1 for the skip action.
 * The click goes to the row's item click listener with the clicked view as the item, so the listener tells
 * the two apart by the view's id.
 */
public final class AdViewClickListener implements View.OnClickListener {
    public final PlaybackTransportRowPresenter.ViewHolder a;
    public final int b;

    public AdViewClickListener(PlaybackTransportRowPresenter.ViewHolder viewHolder, int kind) {
        this.a = viewHolder;
        this.b = kind;
    }

    @Override
    public void onClick(View view) {
        PlaybackTransportRowPresenter.ViewHolder holder = this.a;
        BaseOnItemViewClickedListener clickListener = holder.getOnItemViewClickedListener();
        // Without a listener the click does nothing.
        if (clickListener != null) {
            clickListener.onItemClicked(holder, view, holder, holder.getRow());
        }
    }
}
