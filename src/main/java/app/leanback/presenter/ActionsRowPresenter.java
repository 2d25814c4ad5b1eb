/*
 * Shows a row of action buttons in a horizontal grid, for a subclass that knows where the grid
 * sits in its layout. onCreateViewHolder inflates the row and keeps its holder, and configureGrid
 * must run after that. configureGrid fills the grid through RowBridge, which wraps the given
 * ObjectAdapter and gives each bound action a ClickHandler. The other public methods act later on
 * that same stored holder and bridge.
 */
package app.leanback.presenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.ItemBridgeAdapter;

import app.ui.click2.ClickHandler;
import app.card.model.CardItem;
import com.tordaria.zabava.ui.common.actions.DetailsActionPresenter;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public abstract class ActionsRowPresenter extends Presenter {

    /**
     * Despite its name this is the click listener; when it is null, RowBridge sets no click
     * handlers at all.
     */
    public final OnActionClickedListener actionsAdapter;
    public final int layoutId;
    /**
     * Created once in the constructor and reused; configureGrid swaps only the adapter it wraps,
     * so refreshHeader reaches the current actions.
     */
    public RowBridge bridgeAdapter;
    public Presenter.ViewHolder rowViewHolder;

    public ActionsRowPresenter(OnActionClickedListener actionsAdapter, int layoutId) {
        this.actionsAdapter = actionsAdapter;
        this.layoutId = layoutId;
        this.bridgeAdapter = new RowBridge();
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only the newest holder is kept, so a second call points getRowView and configureGrid at
        // the newer row.
        rowViewHolder = new Presenter.ViewHolder(ViewInflater.inflate(parent, layoutId, null, false, 6));

        return rowViewHolder;
    }

    /**
     * Left empty because the row's content comes from configureGrid, not from the bound item.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {

    }

    public abstract HorizontalGridView getGridView(Presenter.ViewHolder vh);

    public final View getRowView() {
        if (rowViewHolder != null) {
            View view = rowViewHolder.view;
            Intrinsics.checkNotNullExpressionValue(view, "rowViewHolder.view");
            return view;
        } else {
            // Reached when onCreateViewHolder has not run yet; the helper throws, and the throw
            // null that follows only ends the branch.
            Intrinsics.throwUninitializedPropertyAccessException("rowViewHolder");
            throw null;
        }
    }

    public final void configureGrid(ObjectAdapter row) {
        if (rowViewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rowViewHolder");
            throw null;
        }
        final HorizontalGridView actionsGrid = getGridView(rowViewHolder);
        actionsGrid.setHasOverlappingRendering(false);
        // One fade length from the library's details dimension is applied to both edges, so
        // actions scrolling off either side fade out.
        int fadeSize = actionsGrid.getRootView().getResources().getDimensionPixelSize(R.dimen.lb_details_overview_actions_fade_size);
        actionsGrid.setFadingRightEdgeLength(fadeSize);
        actionsGrid.setFadingLeftEdgeLength(fadeSize);
        bridgeAdapter.setAdapter(row);
        actionsGrid.setAdapter(bridgeAdapter);

        // The selection listener is attached only when row, asked with an empty CardItem, gives
        // back a DetailsActionPresenter.
        if (row.getPresenter(new CardItem(0L, null, null, null, false, false, 63))
                instanceof DetailsActionPresenter) {
            actionsGrid.setOnChildViewHolderSelectedListener(new GridSelectionListener(actionsGrid));
        }

        // Shown and focused last, after the adapter and listener are in place, so the first
        // focused action is already bound.
        actionsGrid.setVisibility(View.VISIBLE);
        actionsGrid.requestFocus();
    }

    /**
     * Sets the row view's background; a null drawable clears it.
     */
    public void setBackground(android.graphics.drawable.Drawable background) {
        getRowView().setBackground(background);
    }

    /**
     * Binds the actions again, so changed actions are drawn anew.
     */
    public void refreshHeader() {
        bridgeAdapter.notifyDataSetChanged();
    }

    /**
     * Moves focus back to the actions grid.
     */
    public void selectFiltersButton() {
        // Does nothing before onCreateViewHolder, unlike getRowView, which throws in that case.
        if (rowViewHolder != null) {
            getGridView(rowViewHolder).requestFocus();
        }
    }

    public final class RowBridge extends ItemBridgeAdapter {

        @Override
        public void onBind(ItemBridgeAdapter.ViewHolder itemViewHolder) {
            // Each bound action view gets a ClickHandler holding this presenter and the item
            // holder; onUnbind clears it so a recycled view keeps no stale handler.
            if (actionsAdapter != null) {
                itemViewHolder.getPresenter().setOnClickListener(itemViewHolder.getViewHolder(), new ClickHandler(ActionsRowPresenter.this, itemViewHolder));
            }
        }

        @Override
        public void onUnbind(ItemBridgeAdapter.ViewHolder itemViewHolder) {
            if (actionsAdapter != null) {
                itemViewHolder.getPresenter().setOnClickListener(itemViewHolder.getViewHolder(), null);
            }
        }
    }
}
