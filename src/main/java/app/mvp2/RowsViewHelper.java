package app.mvp2;

import android.view.View;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Follows which rows of a rows fragment have a view on screen: each time a row's view is attached to
 * the fragment's grid or detached from it, the listeners hear of the row's item. The helper is its
 * own listener too: as one it keeps the set of items whose rows are on screen ({@link #isItemBound}).
 */
public class RowsViewHelper implements ItemBoundStateListener {

    private final RowsSupportFragment fragment;
    private final List<ItemBoundStateListener> listeners = new ArrayList<>();
    private final Set<Object> boundItems = Collections.newSetFromMap(new IdentityHashMap<>());
    private VerticalGridView observedGrid;

    public RowsViewHelper(RowsSupportFragment fragment) {
        this.fragment = fragment;
        listeners.add(this);
    }

    /** Adds a listener; starts following the fragment's grid once it has a view. */
    public void addItemBoundStateListener(ItemBoundStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        observeGrid();
    }

    public void removeItemBoundStateListener(ItemBoundStateListener listener) {
        listeners.remove(listener);
    }

    /** Whether the row holding this item has a view on screen now. */
    public boolean isItemBound(Object item) {
        return boundItems.contains(item);
    }

    @Override
    public void onItemBoundStateChanged(Object item, boolean bound) {
        if (bound) {
            boundItems.add(item);
        } else {
            boundItems.remove(item);
        }
    }

    private void observeGrid() {
        final VerticalGridView grid = fragment.getVerticalGridView();
        if (grid == null || grid == observedGrid) {
            return;
        }
        observedGrid = grid;
        boundItems.clear();
        grid.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                dispatch(grid, view, true);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                dispatch(grid, view, false);
            }
        });
        // Rows already laid out count as bound.
        for (int i = 0; i < grid.getChildCount(); i++) {
            dispatch(grid, grid.getChildAt(i), true);
        }
    }

    private void dispatch(VerticalGridView grid, View view, boolean bound) {
        RecyclerView.ViewHolder holder = grid.getChildViewHolder(view);
        if (!(holder instanceof ItemBridgeAdapter.ViewHolder)) {
            return;
        }
        Object item = ((ItemBridgeAdapter.ViewHolder) holder).getItem();
        if (item == null) {
            return;
        }
        for (ItemBoundStateListener listener : new ArrayList<>(listeners)) {
            listener.onItemBoundStateChanged(item, bound);
        }
    }
}
