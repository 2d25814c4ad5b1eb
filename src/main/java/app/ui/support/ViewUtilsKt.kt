/*
 * Extension helpers for Leanback TV screens. They walk and query ObjectAdapter items, fetch the
 * hosting activity's component for injection, set up row and guided-action presenters, and update
 * items after a purchase. The JvmName on the file fixes the Java class name. The plain-function
 * variants carry their own JvmName because an extension on a Fragment or an adapter compiles to
 * the same static signature as a function that takes that object.
 */
@file:JvmName("ViewUtilsKt")
package app.ui.support
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.GuidedActionsStylist
import app.di.providers.AppComponent
import app.leanback.presenter.BaseTvActivity
import app.util2.formatRelativeDate
import com.tordaria.zabava.ui.splash.SplashActivity
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.tw.R
import tv.EpgItem
import app.util4.UsageStatus

/**
 * The fragment's view must be a ViewGroup. Inflating with attachToRoot false and then adding the
 * view gives layout params from the parent and returns the inflated view itself rather than the
 * parent.
 */
fun Fragment.inflateNoItemsView(layout: Int): View {
    val parent = view as ViewGroup
    val noItemsView = LayoutInflater.from(activity).inflate(layout, parent, false)
    parent.addView(noItemsView)
    return noItemsView
}

/**
 * A null position gives a default EpgItem, and a missing timestamp gives an empty status text.
 */
fun MediaPosition?.toPlaybackProgress(context: Context): EpgItem {
    return this?.let {
        val formattedDate = it.data.timestamp?.formatRelativeDate(context) ?: ""
        EpgItem(status = UsageStatus(formattedDate, 0),
                progress = it.data.timepoint,
                isFinished = it.data.isViewed)
    } ?: EpgItem()
}

/**
 * Returns the index of the first matching item, or -1 when no item matches or the adapter is
 * empty.
 */
inline fun ObjectAdapter.indexOfFirstItem(seekFunc: (item: Any) -> Boolean): Int =
        (0 until size()).firstOrNull { seekFunc.invoke(get(it)) } ?: -1

inline fun ObjectAdapter.forEachItem(action: (item: Any) -> Unit) {
    // The size is read once, so items that action adds are not visited; indices run from 0 to size
    // - 1.
    val size: Int = size()
    if (size > 0) {
        var index = 0
        while (true) {
            val needBreak: Boolean = index + 1 >= size
            action.invoke(get(index))
            if (needBreak) break
            index++
        }
    }
}

fun ObjectAdapter.forEachItemIndexed(action: (item: Any, index: Int) -> Unit) {
    // The same walk as forEachItem with the index passed along; because this function is not
    // inline, action cannot return from its caller.
    val size: Int = size()
    if (size > 0) {
        var index = 0
        while (true) {
            val needBreak: Boolean = index + 1 >= size
            action.invoke(get(index), index)
            if (needBreak) break
            index++
        }
    }
}

/**
 * Takes the component from a BaseTvActivity, or else from a SplashActivity; any other host throws
 * ClassCastException, and requireActivity throws when the fragment is detached.
 */
fun Fragment.findRouter(): AppComponent {
    return (requireActivity() as? BaseTvActivity)?.activityComponent
            ?: (requireActivity() as SplashActivity).activityComponent
}

/** [findRouter] for callers that pass the fragment. */
@JvmName("findRouterOf")
fun findRouter(fragment: Fragment): AppComponent = fragment.findRouter()

/**
 * The hosting activity's component, typed as the component the caller injects from; the cast
 * throws if the activity holds another kind.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.findComponent(): T = findRouter() as T

/** [findComponent] for callers that pass the fragment. */
@JvmName("findComponentOf")
fun <T> findComponent(fragment: Fragment): T = fragment.findComponent()

/** Same as [findComponent]. */
fun <T> Fragment.getComponent(): T = findComponent()

fun ObjectAdapter.getItemOrNull(pos: Int): Any? {
    // Returns null for any position outside 0 to size - 1, which covers every position of an empty
    // adapter.
    return if (pos in 0..(size() - 1)) {
        get(pos)
    } else {
        null
    }
}

fun ListRowPresenter.clearAdapterListener(): ListRowPresenter {
    // Drops the hover card selector so rows show no hover cards, and returns the presenter for
    // chaining.
    setHoverCardPresenterSelector(null)
    return this
}

/**
 * Sets up the presenter of a screen whose only row is a grid of cards: no row header, no shadow
 * behind the cards and no dimming of the row when it is not selected.
 */
fun setupGridPresenter(presenter: ListRowPresenter): ListRowPresenter {
    presenter.headerPresenter = null
    presenter.shadowEnabled = false
    presenter.selectEffectEnabled = false
    return presenter
}

fun GuidedStepSupportFragment.seekToPosition(position: Long) {
    // The argument is looked up as an action id, and the action at the position found is redrawn.
    notifyActionChanged(findActionPositionById(position))
}

fun ObjectAdapter.removeAllItems() {
    notifyItemRangeChanged(0, size())
}

/** [removeAllItems] for callers that pass the adapter. */
@JvmName("removeAllItemsOf")
fun removeAllItems(adapter: ObjectAdapter) = adapter.removeAllItems()

fun GuidedActionsStylist.setupFilterGrid() {
    // Both-edge alignment keeps the first and last filters at the grid edges, while other focused
    // items sit at the offset percent read from resources.
    val filterGrid: VerticalGridView = actionsGridView.apply {
        windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
        val itemAlignmentOffsetPercent: Float = resources.getInteger(R.integer.default_filter_item_alignment_offset_percent).toFloat()
        windowAlignmentOffsetPercent = itemAlignmentOffsetPercent
    }
    // The top padding shrinks by filters_actions_top_padding, and the other sides stay as they
    // were.
    filterGrid.setPadding(filterGrid.paddingLeft,
            filterGrid.paddingTop - filterGrid.resources.getDimensionPixelOffset(R.dimen.filters_actions_top_padding),
            filterGrid.paddingRight,
            filterGrid.paddingBottom)
}

/**
 * Every MediaItem whose id matches contentId is swapped for a copy with the new usageModel, and
 * other item types are left alone. Replacing in place keeps the size the same during the walk.
 */
fun ArrayObjectAdapter.updatePurchasedItem(purchaseOption: PurchaseOption) {
    forEachItemIndexed { item, index ->
        when (item) {
            is MediaItem -> {
                if (item.id == purchaseOption.contentId) {
                    val updatedItem = item.copy(usageModel = purchaseOption.usageModel)
                    replace(index, updatedItem)
                }
            }
        }
    }
}

/** [setupGridPresenter] under the name the service details screen calls. */
fun setupRowPresenter(presenter: ListRowPresenter): ListRowPresenter = setupGridPresenter(presenter)

/** [updatePurchasedItem] for callers that pass the adapter. */
fun updatePurchaseOption(adapter: ArrayObjectAdapter, purchaseOption: PurchaseOption) =
    adapter.updatePurchasedItem(purchaseOption)
