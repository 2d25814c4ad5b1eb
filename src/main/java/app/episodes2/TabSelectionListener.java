/*
 * Reacts to a season tab selection by clearing the episode list's remembered focused child and
 * loading the selected season's episodes into the holder's episodes adapter. The position indexes
 * serialBlock.seasons in the same order the tab titles were built, and an out-of-range position
 * throws from get.
 */
package app.episodes2;

import app.layouts.TabsBinding;
import app.mediaitem.ui.SeasonsUiItem;

import ru.rt.video.app.tw_recycler.adapterdelegate.ThrottleRecyclerView;
import ru.rt.video.app.tw_recycler.tabs.TabRecyclerView;

public final class TabSelectionListener implements TabRecyclerView.TabSelectedListener
{
    public final TabsBinding binding;
    public final SerialBlockDelegate.SerialBlockViewHolder viewHolder;
    public final SeasonsUiItem serialBlock;
    public TabSelectionListener(final TabsBinding binding, final SerialBlockDelegate.SerialBlockViewHolder viewHolder, final SeasonsUiItem serialBlock){
        this.binding = binding;
        this.viewHolder = viewHolder;
        this.serialBlock = serialBlock;
    }
    @Override
    public void onTabSelected( final int position ){
        ((ThrottleRecyclerView)this.binding. titleView).lastFocusedChild = null;
        this.viewHolder. episodesAdapter.setEpisodes(this.serialBlock.seasons.get(position).getEpisodes());
    }
}
