// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout purchases_history_fragment.xml: each property looks its view up by id.

package kotlinx.android.synthetic.main.purchases_history_fragment

import ru.rt.video.app.tw.R

/**
 * requireView throws IllegalStateException outside the window in which the fragment has a view;
 * inside it, the !! throws when the layout lacks the id.
 */
val androidx.fragment.app.Fragment.emptyListMessage: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.emptyListMessage)!!

val androidx.fragment.app.Fragment.emptyListPlaceHolder: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.emptyListPlaceHolder)!!

val androidx.fragment.app.Fragment.emptyListTitle: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.emptyListTitle)!!

/**
 * Each access repeats the search of the view tree; nothing is cached.
 */
val androidx.fragment.app.Fragment.paymentMethodsList: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.paymentMethodsList)!!

val androidx.fragment.app.Fragment.paymentMethodsTitle: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.paymentMethodsTitle)!!

/**
 * Other synthetic packages declare a progressBar of another class; which type a caller gets
 * depends on the package it imports.
 */
val androidx.fragment.app.Fragment.progressBar: android.widget.ProgressBar
    get() = requireView().findViewById<android.widget.ProgressBar>(R.id.progressBar)!!

/**
 * The view in the layout must be this class or a subclass, or the access throws
 * ClassCastException.
 */
val androidx.fragment.app.Fragment.purchaseHistoryList: ru.rt.video.app.tw_recycler.focusdispatchers.LastFocusHandlerRecyclerView
    get() = requireView().findViewById<ru.rt.video.app.tw_recycler.focusdispatchers.LastFocusHandlerRecyclerView>(R.id.purchaseHistoryList)!!
