@file:JvmName("RowGridPadding")

package androidx.leanback.widget

import java.util.WeakHashMap

/** Paddings set with [P], per presenter: left, top, right, bottom in pixels. */
private val gridPaddings = WeakHashMap<ListRowPresenter, IntArray>()

/**
 * Paddings of the horizontal grids of the presenter's rows, in pixels; the right one defaults to
 * the left one. The app's row presenters (ConfigurableListRowPresenter, ShelfRowPresenter) apply them to every row they create, and
 * again after a row is selected or expanded, since ListRowPresenter resets the grid's padding
 * from the layout then.
 */
fun ListRowPresenter.P(left: Int = 0, top: Int = 0, right: Int = left, bottom: Int = 0) {
    gridPaddings[this] = intArrayOf(left, top, right, bottom)
}

/** Puts the paddings set with [P] on the row's grid; without them the layout's stay. */
fun applyGridPadding(presenter: ListRowPresenter, holder: RowPresenter.ViewHolder) {
    val padding = gridPaddings[presenter] ?: return
    val gridView = (holder as? ListRowPresenter.ViewHolder)?.gridView ?: return
    gridView.setPaddingRelative(padding[0], padding[1], padding[2], padding[3])
}
