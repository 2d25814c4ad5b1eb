package ru.rt.video.app.tw_uikit.tabs

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import app.tabs.card.TabCardView
import java.io.Serializable
import ru.rt.video.app.tw.R

/**
 * Card presenter of a tabs row: one [TabCardView] per [TabItem]. The focused tab grows by
 * scaleAnimationWidth x scaleAnimationHeight pixels, becomes the selected tab and is reported to
 * onItemSelected with its index.
 */
class UiKitTabsCardPresenter(
    val context: Context,
    tabs: List<TabItem> = emptyList(),
    val onItemSelected: (TabItem, Int) -> Unit = { _, _ -> },
    val scaleAnimationHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.ui_kit_tabs_card_scale_animation_height),
    val scaleAnimationWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.ui_kit_tabs_card_scale_animation_width)
) : Presenter() {

    @set:JvmName("assignTabs")
    var tabs: List<TabItem> = tabs
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder =
        ViewHolder(TabCardView(context, null, 0, 4))

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val cardView = viewHolder?.view as? TabCardView ?: return
        if (item !is TabItem) return
        cardView.name.text = item.name
        cardView.name.tag = item
        cardView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onTabFocusChanged(cardView, item, hasFocus)
        }
        updateTint(cardView, tabs.indexOf(item), false)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        viewHolder?.view?.onFocusChangeListener = null
    }

    private fun onTabFocusChanged(cardView: TabCardView, item: TabItem, hasFocus: Boolean) {
        val index = tabs.indexOf(item)
        val content = cardView.view
        if (hasFocus && index != -1) {
            if (selectedIndex != index) {
                onItemSelected(item, index)
            }
            selectedIndex = index
            if (content.width > 0 && content.height > 0) {
                content.animate()
                    .scaleX((content.width + scaleAnimationWidth).toFloat() / content.width)
                    .scaleY((content.height + scaleAnimationHeight).toFloat() / content.height)
                    .setDuration(SCALE_DURATION_MS)
            }
        } else {
            content.animate().scaleX(1.0f).scaleY(1.0f).setDuration(SCALE_DURATION_MS)
        }
        updateTint(cardView, index, hasFocus)
    }

    private fun updateTint(cardView: TabCardView, index: Int, hasFocus: Boolean) {
        val highlighted = hasFocus || (index != -1 && index == selectedIndex)
        val color = ContextCompat.getColor(context, if (highlighted) R.color.budapest else R.color.san_marino)
        cardView.view.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setTabs(items: List<TabItem>) {
        tabs = items
    }

    fun setTabItems(items: List<TabItem>) {
        tabs = items
    }

    fun setItems(items: List<TabItem>) {
        tabs = items
    }

    /** Replaces the tabs; the selection moves back to the first tab when it no longer fits. */
    fun updateTabs(items: List<TabItem>) {
        tabs = items
        if (selectedIndex >= items.size) {
            selectedIndex = 0
        }
    }

    /** Index of the first tab of this type, or -1; a match also becomes the selected tab. */
    fun indexOfTab(type: Any): Int {
        val index = tabs.indexOfFirst { it.type == type }
        if (index >= 0) {
            selectedIndex = index
        }
        return index
    }

    data class TabItem(
        val id: Int = 0,
        val name: String = "",
        val data: Any? = null,
        val type: Any? = null
    ) : Serializable {
        constructor(tabName: String, tab: Any?) : this(0, tabName, tab)
    }

    companion object {
        private const val SCALE_DURATION_MS = 200L
    }
}
