package app.leanback.presenter;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.tw.R;

//Listener that manages selection state for grid items with enable/disable functionality
public final class GridSelectionListener extends OnChildViewHolderSelectedListener {
    // Reference to the grid view containing items to be managed
    public final HorizontalGridView gridView;

    // Flag controlling whether selection is enabled
    public boolean selectionEnabled = true;

    public GridSelectionListener(HorizontalGridView gridView) {
        this.gridView = gridView;
        // Registering here replaces any listener already set on the grid.
        gridView.setOnChildViewHolderSelectedListener(this);
        gridView.setHorizontalSpacing(gridView.getResources().getDimensionPixelSize(R.dimen.details_actions_spacing));
    }

    // Called when item selection changes, updates visual selection state
    @Override
    public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
        updateSelection(position);
    }

    // Enables or disables selection functionality and updates current selection
    public final void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        // A position of -1 means nothing is selected. In that case no child is updated, and
        // earlier selected states stay as they were.
        Integer selectedPosition = Integer.valueOf(gridView.getSelectedPosition());
        boolean hasSelection = false;
        if (selectedPosition.intValue() != -1) {
            hasSelection = true;
        }
        if (!hasSelection) {
            selectedPosition = null;
        }
        if (selectedPosition != null) {
            updateSelection(selectedPosition.intValue());
        }
    }

    // Updates visual selection state for all grid items based on position
    public final void updateSelection(int position) {
        int childCount = gridView.getChildCount();
        // An empty grid returns without doing any work.
        if (childCount > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                // Only currently attached children are updated; detached views are not touched.
                View childAt = gridView.getChildAt(index);
                Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(index)");
                RecyclerView.ViewHolder viewHolder = gridView.getChildViewHolder(childAt);
                // With selection disabled, every attached child is cleared whatever the position.
                viewHolder.itemView.setSelected(viewHolder.getAdapterPosition() == position && selectionEnabled);
                if (next >= childCount) {
                    return;
                }
                index = next;
            }
        }
    }
}
