package androidx.leanback.widget;

import android.view.ViewGroup;

/**
 * The app's list row presenter: a ListRowPresenter whose number of grid rows is the field e, and
 * whose grid fades its edges when y says the row holds more items than fit on screen.
 */
public class ConfigurableListRowPresenter extends ListRowPresenter {
    /** Number of rows of the row's horizontal grid. */
    public int e = 1;
    /** The row holds more items than fit on screen: the grid fades its left and right edges. */
    public boolean y;
    /** A row position is recorded by the fragment that scrolls this row (A holds it). */
    public boolean x;
    /** The recorded row position, or -1 when none is. */
    public int A = -1;
    /** Spacing between the row's items in pixels; 0 keeps the layout's. */
    public int v;

    public ConfigurableListRowPresenter() {
        super();
    }

    public ConfigurableListRowPresenter(int focusZoomFactor, boolean useFocusDimmer) {
        super(focusZoomFactor, useFocusDimmer);
    }

    /** The row's header presenter; null: the row shows no header. */
    public RowHeaderPresenter getB() {
        return getHeaderPresenter();
    }

    public void setB(RowHeaderPresenter presenter) {
        setHeaderPresenter(presenter);
    }

    /** Whether selecting the row dims its items. */
    public boolean getH() {
        return getSelectEffectEnabled();
    }

    public void setH(boolean enabled) {
        setSelectEffectEnabled(enabled);
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        RowGridPadding.applyGridPadding(this, holder);
        if (v > 0) {
            ((ListRowPresenter.ViewHolder) holder).getGridView().setItemSpacing(v);
        }
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder holder, boolean selected) {
        super.onRowViewSelected(holder, selected);
        RowGridPadding.applyGridPadding(this, holder);
    }

    @Override
    protected void onRowViewExpanded(RowPresenter.ViewHolder holder, boolean expanded) {
        super.onRowViewExpanded(holder, expanded);
        RowGridPadding.applyGridPadding(this, holder);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        setNumRows(e);
        return super.createRowViewHolder(parent);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        HorizontalGridView gridView = ((ListRowPresenter.ViewHolder) holder).getGridView();
        gridView.setFadingLeftEdge(y);
        gridView.setFadingRightEdge(y);
    }

    /**
     * Adapter listener put in front of a row's own one: forwards every call to the wrapped
     * listener, and gives each bound child the presenter's current select level, so a child bound
     * while the row's level is animated gets the same dimming as its neighbours.
     */
    public static class a_2 extends ItemBridgeAdapter.AdapterListener {
        private final ItemBridgeAdapter.AdapterListener wrapped;
        private final ConfigurableListRowPresenter presenter;
        private ListRowPresenter.ViewHolder rowViewHolder;

        public a_2(ItemBridgeAdapter.AdapterListener wrapped, ConfigurableListRowPresenter presenter) {
            this.wrapped = wrapped;
            this.presenter = presenter;
        }

        /** The row whose children get the select level; without it only forwarding happens. */
        public a_2 forRow(ListRowPresenter.ViewHolder rowViewHolder) {
            this.rowViewHolder = rowViewHolder;
            return this;
        }

        @Override
        public void onAddPresenter(Presenter presenter, int type) {
            if (wrapped != null) wrapped.onAddPresenter(presenter, type);
        }

        @Override
        public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
            if (wrapped != null) wrapped.onCreate(viewHolder);
        }

        @Override
        public void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
            if (wrapped != null) wrapped.onBind(viewHolder);
            if (rowViewHolder != null) {
                presenter.applySelectLevelToChild(rowViewHolder, viewHolder.itemView);
            }
        }

        @Override
        public void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
            if (wrapped != null) wrapped.onUnbind(viewHolder);
        }

        @Override
        public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
            if (wrapped != null) wrapped.onAttachedToWindow(viewHolder);
        }

        @Override
        public void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
            if (wrapped != null) wrapped.onDetachedFromWindow(viewHolder);
        }
    }
}
