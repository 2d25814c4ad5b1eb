package androidx.leanback.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.BrowseSupportFragment;

/**
 * Row presenter that lays a ListRow's items out as a vertical grid of g columns (instead of one
 * horizontal line), for collection, search and "my" screens.
 */
public class VerticalGridRowPresenter extends RowPresenter {
    /** Number of columns. */
    public int g = 1;
    /** Top and bottom padding of the grid, in pixels. */
    public int h;
    /** Start and end padding of the grid, in pixels. */
    public int i;
    /** Space between cards, both ways, in pixels. */
    public int k;
    /**
     * A card option that the watch history clears beside its zoom factor and focus dimmer; this grid draws nothing
     * for it, and the focus highlight stays on (the app's cards have no focused look of their own).
     */
    public boolean n = true;
    /** Children may draw outside the grid (zoomed cards are not cut). */
    public boolean o;
    /** Focus moves item by item (the grid scrolls as little as needed) instead of keeping the focused row aligned. */
    public boolean p;

    private final int focusZoomFactor;
    private final boolean useFocusDimmer;
    /** The grid fills its parent's height and scrolls itself; otherwise it wraps its content. */
    private final boolean scrollInside;

    public VerticalGridRowPresenter(int focusZoomFactor, boolean useFocusDimmer, boolean scrollInside) {
        this.focusZoomFactor = focusZoomFactor;
        this.useFocusDimmer = useFocusDimmer;
        this.scrollInside = scrollInside;
    }

    /** Row view holder: o is the grid. */
    public static class ViewHolder extends RowPresenter.ViewHolder {
        public final VerticalGridView o;
        final ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter();

        public ViewHolder(VerticalGridView gridView) {
            super(gridView);
            this.o = gridView;
        }
    }

    /** Selects the item at a position in the row's grid. */
    public static class SelectPositionTask extends Presenter.ViewHolderTask {
        private final int position;

        public SelectPositionTask(int position) {
            this.position = position;
        }

        @Override
        public void run(Presenter.ViewHolder holder) {
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).o.setSelectedPosition(position);
            }
        }
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        VerticalGridView gridView = new VerticalGridView(parent.getContext()) {
            // A vertical grid takes its height from its parent; in a scrolling list of rows (no height given, even
            // to a grid that would fill its parent) it wraps its rows instead: as many rows as the items fill, each
            // as tall as the first laid-out card. The grid lays a row's next card out only while the row's cards end
            // short of its end less the spacing: the last row has the spacing and 1 px below it.
            private int wrapped() {
                int rows = getAdapter() == null ? 0 : (getAdapter().getItemCount() + g - 1) / g;
                return getChildCount() == 0 || rows == 0 ? 0 : rows * (getChildAt(0).getHeight() + k) + 1 + getPaddingTop() + getPaddingBottom();
            }

            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(widthSpec, heightSpec);
                if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
                    setMeasuredDimension(getMeasuredWidth(), View.resolveSize(wrapped(), heightSpec));
                }
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                if (wrapped() > getHeight()) {
                    post(this::requestLayout);
                }
            }

            @Override
            public void requestChildFocus(View child, View focused) {
                super.requestChildFocus(child, focused);
                scrollExtra(this, child);
            }
        };
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                scrollInside ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        // A wrapped grid's height follows its items: items added later must lay the row out again (leanback's
        // grids say their size is fixed, and then an insertion only updates the grid inside its 0 px).
        gridView.setHasFixedSize(false);
        gridView.setNumColumns(g);
        gridView.setHorizontalSpacing(k);
        gridView.setVerticalSpacing(k);
        gridView.setPadding(i, h, i, h);
        gridView.setClipToPadding(false);
        gridView.setClipChildren(!o);
        gridView.setFocusScrollStrategy(p ? BaseGridView.FOCUS_SCROLL_ITEM : BaseGridView.FOCUS_SCROLL_ALIGNED);
        // Up from the first line and Down from the last leave the grid for the row above or below (the filter tabs,
        // Home's next row), as a list row's grid lets them out; the rows list keeps the focus where it has no such row.
        gridView.mLayoutManager.setFocusOutAllowed(true, true);
        ViewHolder holder = new ViewHolder(gridView);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(holder.bridgeAdapter, focusZoomFactor, useFocusDimmer);
        return holder;
    }

    /**
     * The rows list aligns the grid's row by its top, so a line of cards below the window would stay out of view: the
     * list's alignment shifts by as much as the focused card (null: none, another row is selected) needs to stand wholly
     * in the window, a scroll extra that leanback keeps until the next selection. On a browse fragment's page the title
     * bar, which the rows list shows on its first row (RowsSupportFragment.onRowSelected, called once the focus has
     * moved), shows only while the grid has not slid up under it.
     */
    static void scrollExtra(View grid, View card) {
        View row = grid;
        while (row.getParent() instanceof View && !(row.getParent() instanceof BaseGridView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof BaseGridView) {
            BaseGridView list = (BaseGridView) row.getParent();
            int[] scroll = new int[2];
            Rect rect = new Rect();
            if (card != null) {
                list.mLayoutManager.getViewSelectedOffsets(row, scroll);
                rect.bottom = card.getHeight();
                list.offsetDescendantRectToMyCoords(card, rect);
            }
            int position = card == null ? list.getSelectedPosition() : list.getChildAdapterPosition(row);
            int extra = Math.max(0, rect.bottom - scroll[1] - list.getHeight() + list.getPaddingBottom());
            list.mLayoutManager.setSelection(position, 0, true, extra);
            Fragment page = card == null ? null : FragmentManager.findFragment(list);
            if (page != null && page.getParentFragment() instanceof BrowseSupportFragment) { // after the list's call
                list.post(() -> ((BrowseSupportFragment.MainFragmentAdapterProvider) page).getMainFragmentAdapter()
                        .getFragmentHost().showTitleView(position <= 0 && extra == 0));
            }
        }
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder holder, boolean selected) {
        super.onRowViewSelected(holder, selected);
        if (!selected) {
            scrollExtra(holder.view, null);
        }
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        final ViewHolder rowViewHolder = (ViewHolder) holder;
        rowViewHolder.bridgeAdapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onCreate(final ItemBridgeAdapter.ViewHolder itemViewHolder) {
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseOnItemViewClickedListener listener = rowViewHolder.getOnItemViewClickedListener();
                        if (listener != null) {
                            listener.onItemClicked(itemViewHolder.getViewHolder(), itemViewHolder.getItem(),
                                    rowViewHolder, rowViewHolder.getRow());
                        }
                    }
                });
            }

            @Override
            public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder itemViewHolder) {
                // A card laid out after the row was activated takes its state (a card's info shows while activated).
                rowViewHolder.syncActivatedStatus(itemViewHolder.itemView);
            }
        });
        rowViewHolder.o.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(androidx.recyclerview.widget.RecyclerView parent,
                    androidx.recyclerview.widget.RecyclerView.ViewHolder child, int position, int subposition) {
                BaseOnItemViewSelectedListener listener = rowViewHolder.getOnItemViewSelectedListener();
                if (listener == null || !rowViewHolder.isSelected()) {
                    return;
                }
                if (child == null) {
                    listener.onItemSelected(null, null, rowViewHolder, rowViewHolder.getRow());
                } else {
                    ItemBridgeAdapter.ViewHolder itemViewHolder = (ItemBridgeAdapter.ViewHolder) child;
                    listener.onItemSelected(itemViewHolder.getViewHolder(), itemViewHolder.getItem(),
                            rowViewHolder, rowViewHolder.getRow());
                }
            }
        });
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ViewHolder rowViewHolder = (ViewHolder) holder;
        rowViewHolder.o.setNumColumns(g);
        rowViewHolder.bridgeAdapter.setAdapter(((ListRow) item).getAdapter());
        rowViewHolder.o.setAdapter(rowViewHolder.bridgeAdapter);
    }

    @Override
    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder holder) {
        ViewHolder rowViewHolder = (ViewHolder) holder;
        rowViewHolder.o.setAdapter(null);
        rowViewHolder.bridgeAdapter.clear();
        super.onUnbindRowViewHolder(holder);
    }
}
