/*
 * Shows a guided list with one checkable action per filter item and reports the clicked item to
 * the target fragment, which must implement FilterSelectionListener. onCreateActions builds the
 * actions and remembers the checked one, and onViewCreated moves the selection onto it. A click
 * stores the item in the shared FilterData and passes that same object to the listener. The
 * listener's boolean result decides whether the filters close.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.guidedactions.GuidanceInputStylist
import app.mediaitem.filter.FilterData
import app.mediaitem.filter.MyCollectionFilterDataItem
import app.mediaitem.filter.SortDataItem
import app.mvp2.BackPressGuidedFragment
import app.ui.support.setupFilterGrid
import app.util3.lazyUnsafe
import ru.rt.video.app.tw.R

class MediaFiltersFragment : BackPressGuidedFragment() {

    interface FilterSelectionListener {
        fun onFilterChanged(filterData: FilterData): Boolean
    }

    companion object {
        private const val FILTER_DATA = "FILTER_DATA"
        private const val FILTER_TYPE = "FILTER_TYPE"
    }

    /**
     * Read from the arguments on first use, so they must be set before then; this instance is
     * mutated on click and handed to the listener.
     */
    private val filterData: FilterData by lazyUnsafe { arguments!!.getSerializable(FILTER_DATA) as FilterData }
    private val filterType: String by lazyUnsafe { arguments!!.getString(FILTER_TYPE, "") }
    private var checkedAction: Action? = null

    override fun onProvideTheme() = R.style.Theme_Tv_MediaFilters

    /**
     * The cast of guidedActionsStylist below holds because onCreateActionsStylist always returns a
     * FilterActionAdapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        view!!.findViewById<View?>(R.id.content_fragment)?.apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        }

        view!!.findViewById<View?>(R.id.action_fragment_root)?.apply {
            setPadding(0, paddingTop, paddingRight, paddingBottom)
        }

        (guidedActionsStylist as FilterActionAdapter).filterTitle = filterData.filterTitle
        guidedActionsStylist.setupFilterGrid()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called once per checked action, in list order, so the last checked row gets the final
        // call.
        actions.forEachIndexed { idx, action ->
            if (action.isChecked)
                setSelectedActionPosition(idx)
        }
    }

    /**
     * super runs first, so the target is already stored when a null target, or one that is not a
     * FilterSelectionListener, makes this throw.
     */
    override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        super.setTargetFragment(fragment, requestCode)
        if (fragment is FilterSelectionListener)
            return

        val fragmentName = FilterSelectionListener::class.java.simpleName
        throw IllegalArgumentException("Target fragment must implement $fragmentName")
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Non-empty items win; otherwise the list comes from typedFilters by filterType, where a
        // missing key gives null and no actions are added.
        val items = when {
            filterData.items.isNotEmpty() -> filterData.items
            else -> filterData.typedFilters[filterType]
        }
        // Items are matched to the selection by title, so every item with that title is checked
        // and checkedAction ends on the last one.
        items?.forEach { item ->
            val isChecked = item.title == filterData.selectedItem?.title
            val action = GuidedAction
                .Builder(requireContext())
                // every filter action shares the same id
                .id(49374)
                .title(item.title)
                .checked(isChecked)
                .build()
            actions.add(action)
            if (isChecked) {
                checkedAction = action
            }
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return FilterActionAdapter()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidanceInputStylist(1)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        val targetFragment = targetFragment

        when {
            targetFragment == null || targetFragment !is FilterSelectionListener -> return
            else -> {
                // Takes the last title match in items, then in the typed filters; with no match
                // selectedItem is null and is still stored and reported.
                val selectedItem = filterData.items.lastOrNull { it.title == action.title }
                    ?: filterData.typedFilters[filterType]?.lastOrNull { it.title == action.title }
                // Re-clicking the checked row just closes, except for sort and collection items,
                // which are reported again; a sort item flips its direction first.
                if (action == checkedAction && selectedItem !is SortDataItem && selectedItem !is MyCollectionFilterDataItem) {
                    closeFilters()
                    return
                }
                (selectedItem as? SortDataItem)?.sortItem?.toggleSortDir()
                filterData.selectedItem = selectedItem

                if (targetFragment.onFilterChanged(filterData)) {
                    closeFilters()
                }
            }
        }
    }

}
