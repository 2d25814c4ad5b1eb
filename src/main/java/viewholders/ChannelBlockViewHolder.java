/*
 * View holder for a row whose binding pairs a LinearLayout root with a ThrottleRecyclerView. The
 * constructor sets the inner list's layout manager and spacing decoration, once per holder.
 */
package viewholders;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.decoration.GridSpacingItemDecoration;

import app.ui.item.UiItemAdapter;

import ru.MediaBlockBinding;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.adapterdelegate.ThrottleRecyclerView;
import ru.rt.video.app.tw_recycler.viewholder.SmallChannelBlockViewHolder$1$1;

public final class ChannelBlockViewHolder extends RecyclerView.ViewHolder {

    /**
     * The constructor does not assign this, so it stays null until it is set from outside.
     */
    public UiItemAdapter adapter;
    public final MediaBlockBinding itemBinding;

    public ChannelBlockViewHolder(MediaBlockBinding itemBinding) {
        super((LinearLayout) itemBinding.first);

        this.itemBinding = itemBinding;
        LinearLayout view = (LinearLayout) itemBinding.first;
        // These casts throw ClassCastException if the binding holds other view types.
        ThrottleRecyclerView recyclerView = (ThrottleRecyclerView) itemBinding.second;

        Context context = view.getContext();
        recyclerView.setLayoutManager(new SmallChannelBlockViewHolder$1$1(context));

        // Horizontal spacing in pixels from a dimension resource, passed as both spacing arguments
        // of the decoration below.
        int offset = recyclerView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.shelf_recommendation_item_horizontal_offset);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, offset, offset, false, 0, 0, 32));
    }
}
