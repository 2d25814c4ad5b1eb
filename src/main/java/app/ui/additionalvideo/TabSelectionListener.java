/*
 * Handles tab selection for one bound block. It keeps the view holder and block that
 * AdditionalVideoBlockDelegate.bindItem passed in. On a selection it reads the holder's content
 * adapter and requires the block to be non-null.
 */
package app.ui.additionalvideo;

import java.util.Objects;

import app.mediaitem.ui.MediaItemAdditionalVideoBlockUiItem;

import ru.rt.video.app.tw_recycler.tabs.TabRecyclerView;

public final class TabSelectionListener implements TabRecyclerView.TabSelectedListener {
    public final AdditionalVideoBlockDelegate.AdditionalVideoBlockViewHolder holder;
    public final MediaItemAdditionalVideoBlockUiItem block;

    public TabSelectionListener(AdditionalVideoBlockDelegate.AdditionalVideoBlockViewHolder holder,
                                MediaItemAdditionalVideoBlockUiItem block) {
        this.holder = holder;
        this.block = block;
    }

    @Override
    public void onTabSelected(int position) {
        AdditionalVideoContentAdapter contentAdapter = holder.contentAdapter;
        Objects.requireNonNull(block);
        throw null;
    }
}
