/*
 * Presents tab entries as TabCardView cards in a Leanback row. Binding writes each TabItem's text
 * into its card and attaches a TabFocusListener that holds this presenter; unbinding removes that
 * listener. The presenter also keeps the item list and selectedIndex, which change through
 * updateItems and indexOfData.
 */
package app.tabs.card

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import java.io.Serializable
import ru.rt.video.app.networkdata.data.Tag
import ru.rt.video.app.tw.R

/**
 * JvmOverloads gives Java callers a constructor for each trailing default, and any scale size left
 * out is read from a dimension resource.
 */
class TabsModel @JvmOverloads constructor(
    val context: Context,
    items: List<TabItem> = emptyList(),
    val onTabChangedListener: (TabItem, Int) -> Unit = { _, _ -> },
    val scaleAnimationHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.ui_kit_tabs_card_scale_animation_height),
    val scaleAnimationWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.ui_kit_tabs_card_scale_animation_width)
) : Presenter() {
    var highlightMode = HighlightMode.ON_FOCUS
    var items = items
        private set
    @JvmField var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        return ViewHolder(TabCardView(context))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        if (viewHolder?.view is TabCardView && item is TabItem) {
            val tabCardView = viewHolder?.view as TabCardView
            tabCardView.name.text = item.text
            // The tag is the Tag's name when data is a Tag; otherwise it is the visible text.
            tabCardView.name.tag = (item.data as? Tag)?.name ?: item.text
            tabCardView.onFocusChangeListener = TabFocusListener(this, tabCardView)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        if (viewHolder?.view is TabCardView) {
            viewHolder?.view?.onFocusChangeListener = null
        }
    }

    // This replaces the list only; selectedIndex is kept and is not checked against the new size.
    fun updateItems(items: List<TabItem>) {
        this.items = items
    }

    // Compares data by equals and returns the first match; on a miss, it returns -1 and leaves
    // selectedIndex unchanged.
    fun indexOfData(data: Any): Int {
        val index = items.indexOfFirst { it.data == data }
        if (index >= 0) {
            selectedIndex = index
        }
        return index
    }

    data class TabItem(val id: Int = 0, val text: String, val data: Any? = null) : Serializable {
        /** The tab's name, which the search screen keeps in the intent and looks groups up by. */
        fun tabName(): String = text
    }
}
