// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout filter_fragment.xml: each property looks its view up by id.

@file:Suppress("UNCHECKED_CAST")

package kotlinx.android.synthetic.main.filter_fragment

import ru.rt.video.app.tw.R

/**
 * requireView throws IllegalStateException when the fragment has no view, before onCreateView
 * returns or after onDestroyView; with a view, the !! throws when the id is absent.
 */
val androidx.fragment.app.Fragment.filterButtonConfirm: ru.rt.video.app.uikit.UiKitButton
    get() = requireView().findViewById<ru.rt.video.app.uikit.UiKitButton>(R.id.filterButtonConfirm)!!

/**
 * Usable from onViewCreated until onDestroyView.
 */
val androidx.fragment.app.Fragment.filterButtonReset: ru.rt.video.app.uikit.UiKitButton
    get() = requireView().findViewById<ru.rt.video.app.uikit.UiKitButton>(R.id.filterButtonReset)!!

/**
 * No caching: each access walks the fragment's view tree again.
 */
val androidx.fragment.app.Fragment.filterHorizontalGrid: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.filterHorizontalGrid)!!

val androidx.fragment.app.Fragment.filterRadioButton: ru.rt.video.app.uikit.radiobutton.UIKitRadioButton
    get() = requireView().findViewById<ru.rt.video.app.uikit.radiobutton.UIKitRadioButton>(R.id.filterRadioButton)!!

/**
 * The declared type must match the layout's view class, or the access throws ClassCastException.
 */
val androidx.fragment.app.Fragment.filterTabs: ru.rt.video.app.tw_recycler.tabs.TabRecyclerView
    get() = requireView().findViewById<ru.rt.video.app.tw_recycler.tabs.TabRecyclerView>(R.id.filterTabs)!!
