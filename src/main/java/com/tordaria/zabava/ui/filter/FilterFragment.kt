/*
 * Shows filter categories as a horizontal tab strip, with a four-row grid of check boxes and one
 * radio button for the selected category, plus confirm and reset buttons. The injected
 * FilterPresenter holds the category list and the selected index. It drives the view through the
 * FilterView methods here, while the radio button listener edits the presenter's list directly.
 * Results reach the target fragment through FilterCallbacks only when that fragment implements the
 * interface, and go nowhere otherwise.
 */
package com.tordaria.zabava.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.support.findRouter
import app.decoration.EdgeSpacingItemDecoration
import dimens.dpToPx
import ui.filter.items.FilterCategoryItem
import ui.filter.items.FilterItem
import ui.filter.items.RadioButtonItem
import app.filter.adapters.FilterCheckBoxListener
import app.filter.adapters.FilterClickListener
import app.filter.adapters.FilterFocusRunnable
import app.filter.adapters.FilterItemAdapter
import app.filter.adapters.FilterTabAdapter
import app.filter.adapters.FilterTabListener
import app.filter.adapters.FilterView
import kotlinx.android.synthetic.main.filter_fragment.*
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import ru.rt.video.app.tw.R
import ui.card2.ToggleSource

class FilterFragment : MvpAppCompatFragment(), FilterView, ToggleSource {
    /**
     * Implemented by the target fragment to receive the applied filters or a dismissal; a target
     * without it gets neither.
     */
    interface FilterCallbacks {
        fun onFiltersApplied(filters: List<FilterCategoryItem>)
        fun onFiltersDismissed()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @InjectPresenter
    lateinit var presenter: FilterPresenter

    private lateinit var filterTabAdapter: FilterTabAdapter
    lateinit var filterCheckBoxAdapter: FilterItemAdapter
    var focusedView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because Moxy creates its presenter there and
        // the binder hands it the presenter already injected into this field.
        findRouter(this).createScreenComponent(FilterModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Captures the focused view at pause time; it is null when the view is gone or nothing
        // inside it has focus.
        focusedView = view?.findFocus()
    }

    override fun onResume() {
        super.onResume()
        // Posts FilterFocusRunnable with argument 1 after a 300 ms delay; showTabs posts the same
        // runnable with 0.
        view?.postDelayed(FilterFocusRunnable(this, 1), 300)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.filter_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterTabs.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                EdgeSpacingItemDecoration(
                    8.dpToPx(),
                    true,
                    false,
                    true, null, null
                )
            )
            filterTabAdapter = FilterTabAdapter()
            setTabSelectedListener(FilterTabListener(this@FilterFragment))
            adapter = filterTabAdapter
        }

        filterHorizontalGrid.apply {
            // Four spans on a horizontal grid give four rows of check boxes that scroll sideways.
            layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.HORIZONTAL, false)
            filterCheckBoxAdapter = FilterItemAdapter()
            filterCheckBoxAdapter.checkBoxListener = FilterCheckBoxListener(this@FilterFragment)
            adapter = filterCheckBoxAdapter
        }

        filterRadioButton.apply {
            // Toggling the radio button updates it in the selected filter and unchecks all its check boxes
            setOnStateChangeListener { _, isChecked ->
                val selectedFilter = presenter.getSelectedFilter()
                // Only the first radio button of the category counts; a category without radio
                // buttons ignores toggles.
                val oldRadioButton = selectedFilter.radioButtons.firstOrNull() ?: return@setOnStateChangeListener
                // A state equal to the stored one changes nothing, so the same state delivered
                // again leaves the filter untouched.
                if (isChecked != oldRadioButton.isChecked) {
                    // Keeps only entries whose id matches the first button, so the list always
                    // holds at least that button with the new state; for example, (id 5,
                    // unchecked) toggled on becomes (5, checked).
                    val updatedRadioButtonsItems = selectedFilter.radioButtons.mapNotNull { item ->
                        if (item.id == oldRadioButton.id) RadioButtonItem(item.id, item.name, isChecked)
                        else null
                    }
                    // Any toggle, on or off, clears every check box of the category.
                    val updatedCheckBoxItems = selectedFilter.checkBoxItems.map { it.withChecked(false) }
                    val updatedFilter = FilterCategoryItem(selectedFilter.title, selectedFilter.type,
                        updatedRadioButtonsItems,
                        updatedCheckBoxItems
                    )
                    // The widgets are updated first, then the copy replaces the category at
                    // presenter.selectedIndex, so later tab switches read the edited state.
                    presenter.viewState.updateRadioButtonState(updatedRadioButtonsItems)
                    presenter.viewState.updateCheckBoxes(updatedCheckBoxItems)
                    presenter.filters[presenter.selectedIndex] = updatedFilter
                }
            }
        }

        // The two listeners differ only in the second argument, which tells confirm from reset.
        filterButtonConfirm.setOnClickListener(FilterClickListener(this, 0))
        filterButtonReset.setOnClickListener(FilterClickListener(this, 1))
    }

    override fun showTabs(filterItems: List<FilterCategoryItem>) {
        filterTabAdapter.items = filterItems
        // The items are replaced outright, so the whole tab list is redrawn.
        filterTabAdapter.notifyDataSetChanged()
        // Posted rather than run at once, so it runs after this call returns and the list has
        // taken the new items.
        filterTabs.post(FilterFocusRunnable(this, 0))
    }

    override fun updateCheckBoxes(items: List<FilterItem>) {
        filterCheckBoxAdapter.setItems(items)
    }

    override fun updateRadioButton(text: String, checked: Boolean) {
        filterRadioButton.apply {
            setText(text)
            setChecked(checked)
        }
    }

    override fun updateRadioButtonState(radioButtons: List<RadioButtonItem>) {
        // first() throws on an empty list; the radio button listener always passes at least one
        // item.
        val firstRadioButton = radioButtons.first()
        filterRadioButton.setChecked(firstRadioButton.isChecked)
    }

    override fun applyFilter(filters: List<FilterCategoryItem>) {
        (targetFragment as? FilterCallbacks)?.onFiltersApplied(filters)
    }

    /**
     * Every call reports true and, as a side effect, tells a target implementing FilterCallbacks
     * that the filters were dismissed.
     */
    override fun isEnabled() = true.also {
        (targetFragment as? FilterCallbacks)?.onFiltersDismissed()
    }
}
