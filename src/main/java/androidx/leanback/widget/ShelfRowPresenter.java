package androidx.leanback.widget;

/**
 * The app's shelf row presenter: a ListRowPresenter whose focused row is drawn at the scale w,
 * with hooks for subclasses: G() gives the shadow options of the cards, w(holder, expanded) is
 * called when the row is expanded or collapsed.
 */
public class ShelfRowPresenter extends ListRowPresenter {
    /** Scale of the row's grid while the row is selected; 1 keeps it unscaled. */
    public float w = 1.0f;

    public ShelfRowPresenter(int focusZoomFactor, boolean useFocusDimmer) {
        super(focusZoomFactor, useFocusDimmer);
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        RowGridPadding.applyGridPadding(this, holder);
    }

    /** Shadow and rounded-corner options of the row's cards. */
    public ShadowOverlayHelper.Options G() {
        return ShadowOverlayHelper.Options.DEFAULT;
    }

    @Override
    protected ShadowOverlayHelper.Options createShadowOverlayOptions() {
        return G();
    }

    /** Called after the row is expanded (true) or collapsed (false). */
    public void w(RowPresenter.ViewHolder holder, boolean expanded) {
    }

    @Override
    protected void onRowViewExpanded(RowPresenter.ViewHolder holder, boolean expanded) {
        super.onRowViewExpanded(holder, expanded);
        RowGridPadding.applyGridPadding(this, holder);
        w(holder, expanded);
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder holder, boolean selected) {
        super.onRowViewSelected(holder, selected);
        RowGridPadding.applyGridPadding(this, holder);
        if (w != 1.0f) {
            HorizontalGridView gridView = ((ListRowPresenter.ViewHolder) holder).getGridView();
            float scale = selected ? w : 1.0f;
            gridView.setPivotY(0f);
            gridView.setScaleX(scale);
            gridView.setScaleY(scale);
        }
    }
}
