/*
 * Holds a shelf whose binding's second view, a ThrottleRecyclerView, lays its items out in a
 * horizontal row with an edge spacing decoration. recyclerView refers to that same view, and
 * adapter is left null for the binding code to set.
 */
package viewholders;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.EdgeSpacingItemDecoration;

import app.ui.item.UiItemAdapter;

import ru.MediaBlockBinding;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.adapterdelegate.ThrottleRecyclerView;

public final class ShelfViewHolder extends RecyclerView.ViewHolder {

    public UiItemAdapter adapter;
    public final MediaBlockBinding binding;
    public final RecyclerView recyclerView;

    public ShelfViewHolder(MediaBlockBinding viewBinding) {
        super((LinearLayout) viewBinding.first);
        this.binding = viewBinding;

        ThrottleRecyclerView thirdRecyclerView = (ThrottleRecyclerView) binding.second;
        this.recyclerView = (RecyclerView) thirdRecyclerView;

        ThrottleRecyclerView thirdRecyclerView2 = (ThrottleRecyclerView) viewBinding.second;
        Context context = viewBinding.titleView.getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the normal item order.
        thirdRecyclerView2.setLayoutManager(new LinearLayoutManager(context, 0, false));
        // The offset comes from the recycler's own resources and is passed to the decoration.
        int dimensionPixelOffset = thirdRecyclerView2.getContext().getResources().getDimensionPixelOffset(R.dimen.shelf_recommendation_item_horizontal_offset);
        thirdRecyclerView2.addItemDecoration(new EdgeSpacingItemDecoration(dimensionPixelOffset, true, false, false, null, null, 48));
    }

}
