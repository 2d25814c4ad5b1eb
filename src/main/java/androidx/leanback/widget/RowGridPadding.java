package androidx.leanback.widget;

/**
 * Paddings a row presenter gives its rows' horizontal grids, in pixels. ListRowPresenter resets
 * the grid's padding from the layout whenever a row is expanded or selected, so the presenter
 * applies these again after each of those calls. Unset (null) leaves the layout's padding.
 */
final class RowGridPadding {
    private int[] padding;

    void set(int start, int top, int end, int bottom) {
        padding = new int[] {start, top, end, bottom};
    }

    void apply(RowPresenter.ViewHolder holder) {
        if (padding == null || !(holder instanceof ListRowPresenter.ViewHolder)) {
            return;
        }
        HorizontalGridView gridView = ((ListRowPresenter.ViewHolder) holder).getGridView();
        gridView.setPaddingRelative(padding[0], padding[1], padding[2], padding[3]);
    }
}
