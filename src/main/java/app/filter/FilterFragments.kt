package app.filter

import androidx.fragment.app.Fragment

/** Closes the filter screen: pops it off its fragment manager's back stack. */
internal fun Fragment.closeFilters() {
    parentFragmentManager.popBackStack()
}
