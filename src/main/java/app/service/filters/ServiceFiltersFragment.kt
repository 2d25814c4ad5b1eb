/*
 * Builds a Leanback guided step that lists filter items from up to two FilterData arguments,
 * channel themes and genres, as one radio-style check set, headed by a "full composition" entry
 * with id 0 when both exist. Channel items use their own id as the action id and genre items use
 * its negation, so onGuidedActionClicked can map a clicked action back to its item. That mapping
 * writes selectedItem on the matching FilterData, reports it through the target fragment's
 * FragmentCallbacks and then closes the step. setTargetFragment rejects any target that does not
 * implement FragmentCallbacks.
 */
package app.service.filters

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.guidedactions.GuidanceMessageStylist
import app.guidedactions.ServiceTypeAction
import app.mvp2.BackPressGuidedFragment
import app.ui.support.setupFilterGrid
import app.ui.utils.getAttrColor
import ru.rt.video.app.tw.R
import ui.card2.ToggleSource
import ui.filter.FilterData
import ui.filter.FilterDataItem

class ServiceFiltersFragment : BackPressGuidedFragment(), ToggleSource {

    /**
     * Read lazily from arguments and null when the key is absent; arguments!! throws if the
     * fragment was created without a bundle.
     */
    private val channelThemesFilterData by lazy {
        arguments!!.getSerializable("channel_themes_filter_data") as FilterData?
    }

    private val genresFilterData by lazy {
        arguments!!.getSerializable("genres_filter_data") as FilterData?
    }

    private val fullCompositionTitle by lazy {
        getString(R.string.full_composition)
    }

    /**
     * The item action built as checked in addFilterAction; clicking it again skips the callback
     * and only closes the step.
     */
    private var checkedAction: Action? = null

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidanceMessageStylist(1)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return ServiceFiltersActionsStylist()
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_MediaFilters
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Channel themes win: a genre selection is used only when no channel theme is selected.
        var selectedId = channelThemesFilterData?.selectedItem?.id ?: genresFilterData?.selectedItem?.id
        // With a single list and no selection, its first item is preselected; an empty items list
        // makes get(0) throw IndexOutOfBoundsException.
        if (channelThemesFilterData == null || genresFilterData == null) {
            if (selectedId == null) {
                selectedId = channelThemesFilterData?.items?.get(0)?.id
                    ?: genresFilterData?.items?.get(0)?.id
            }
        } else {
            // With both lists present, this entry is checked only when neither list has a
            // selectedItem, so "no selection" maps to the full composition.
            val fullCompationAction = GuidedAction.Builder(activity)
                .id(0L)
                .title(fullCompositionTitle)
                .checkSetId(49374)
                .checked(selectedId == null)
                .hasNext(false)
                .build()

            actions.add(fullCompationAction)
        }

        channelThemesFilterData?.items?.forEach { filterDataItem ->
            addFilterAction(filterDataItem, filterDataItem.id.toLong(), selectedId, actions)
        }

        // Genre actions use negative ids so they don't collide with channel theme ids
        genresFilterData?.items?.forEach { filterDataItem ->
            addFilterAction(filterDataItem, -filterDataItem.id.toLong(), selectedId, actions)
        }
    }

    private fun addFilterAction(
        filterDataItem: FilterDataItem,
        actionId: Long,
        selectedId: Int?,
        actions: MutableList<GuidedAction>,
    ) {
        val filterDataItemId = filterDataItem.id
        // The check compares raw item ids against selectedId, which was taken from whichever list
        // supplied it.
        val isChecked = if (selectedId != null) filterDataItemId == selectedId else false

        val activity = activity
        val title = filterDataItem.title
        // Group filters get R.color.paris and others white, resolved through getAttrColor;
        // Color.WHITE is used when the fragment has no activity.
        val color = when (filterDataItem.isGroupFilter) {
            true -> R.color.paris
            false -> R.color.white
        }
        val checkBoxColor = if (activity != null) activity.getAttrColor(color) else Color.WHITE
        val serviceTypeAction = ServiceTypeAction(
            checkBoxColor,
            filterDataItem.getType()
        )

        serviceTypeAction.apply {
            id = actionId
            this.title = title
            checkSetId = 49374
            this.isChecked = isChecked
            descriptionEditInputType = InputType.TYPE_CLASS_TEXT
            editInputType = InputType.TYPE_CLASS_TEXT
        }

        actions.add(serviceTypeAction)
        // If several items match, checkedAction ends as the last one added.
        if (isChecked) {
            checkedAction = serviceTypeAction
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each checked action moves the selection, so focus lands on the last checked action in
        // list order.
        actions.forEachIndexed { index, action ->
            if (action.isChecked) {
                setSelectedActionPosition(index)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        rootView!!.findViewById<View>(R.id.content_fragment)?.let { contentView ->
            contentView.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        }
        // Only the left padding is zeroed; top, right and bottom keep their inflated values.
        rootView!!.findViewById<View>(R.id.action_fragment_root)?.let { actionContainer ->
            actionContainer.setPadding(
                0,
                actionContainer.paddingTop,
                actionContainer.paddingRight,
                actionContainer.paddingBottom
            )
        }

        // Both lists give the generic service_composition title; otherwise the present list's
        // filterTitle is used, and genresFilterData!! throws if neither argument exists.
        val headerTitle = if (channelThemesFilterData != null && genresFilterData != null) {
            getString(R.string.service_composition)
        } else {
            channelThemesFilterData?.filterTitle ?: genresFilterData!!.filterTitle
        }
        (guidedActionsStylist as ServiceFiltersActionsStylist).setHeaderTitle(headerTitle)

        guidedActionsStylist.setupFilterGrid()

        return rootView
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Example: genre item 7 has action id -7, so the channel search finds nothing, and -(7) ==
        // -7 then matches in genres. The full composition id 0 usually matches neither list, so
        // both selectedItem values become null and null is reported.
        if (action != checkedAction) {
            val type = (action as? ServiceTypeAction)?.typeOfItem
            var selectedFilterData: FilterData? = null
            val channelFilters = channelThemesFilterData
            val channelItem = channelFilters?.items?.find {
                // Actions built by addFilterAction are ServiceTypeAction, so for them the type
                // must also match; a plain action matches on id alone.
                it.id.toLong() == action.id && (type == null || it.getType() == type)
            }
            // Set before the genre search, so picking a genre or the full composition clears the
            // channel selection, while picking a channel leaves any genre selection untouched.
            channelFilters?.selectedItem = channelItem
            if (channelItem != null) {
                selectedFilterData = channelFilters
            } else {
                val genreFilter = genresFilterData
                val genreItem = genreFilter?.items?.find { -it.id.toLong() == action.id }
                genreFilter?.selectedItem = genreItem
                if (genreItem != null) {
                    selectedFilterData = genreFilter
                }
            }
            (targetFragment as? FragmentCallbacks)?.onFiltersSelected(selectedFilterData)
        }

        // Runs for every click, including a click on the already-checked action.
        finishGuidedStepSupportFragments()
    }

    override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        super.setTargetFragment(fragment, requestCode)
        // The check runs after super, so the target is already stored when this throws; a null
        // fragment also fails the is-check and throws.
        if (fragment !is FragmentCallbacks) {
            throw IllegalArgumentException("Target fragment must implement " + FragmentCallbacks::class.java.simpleName)
        }
    }

    interface FragmentCallbacks {

        fun onFiltersSelected(
            filterData: FilterData?,
        )

        fun onFiltersCancelled()

    }

    /**
     * Tells the target fragment the filters were cancelled and always reports false.
     */
    override fun isEnabled(): Boolean {
        (targetFragment as? FragmentCallbacks)?.onFiltersCancelled()
        return false
    }

}
