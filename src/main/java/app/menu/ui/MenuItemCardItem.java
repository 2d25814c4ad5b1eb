package app.menu.ui;

import androidx.leanback.widget.PageRow;

import app.leanback.presenter.IconItem;

import ru.rt.video.app.networkdata.data.MenuItem;

/**
 * A menu entry shown as a row, built around an IconItem made from the item's id, title and icon.
 */
public final class MenuItemCardItem extends PageRow {
    public final MenuItem menuItem;

    // Rendered as a page rather than as a row view (PageRow)
    public MenuItemCardItem(MenuItem menuItem) {
        super(new IconItem(menuItem.getId(), menuItem.getTitle(), menuItem.getIcon()));
        this.menuItem = menuItem;
    }
}
