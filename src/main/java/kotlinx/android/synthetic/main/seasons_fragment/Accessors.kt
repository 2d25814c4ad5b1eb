// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout seasons_fragment.xml: each property looks its view up by id.

@file:Suppress("UNCHECKED_CAST")

package kotlinx.android.synthetic.main.seasons_fragment

import ru.rt.video.app.tw.R

/**
 * Here progressBar is a ContentLoadingProgressBar, while the purchases history package declares it
 * as a plain ProgressBar; importing both into one file makes the name ambiguous.
 */
val androidx.fragment.app.Fragment.progressBar: com.tordaria.zabava.widgets.ContentLoadingProgressBar
    get() = requireView().findViewById<com.tordaria.zabava.widgets.ContentLoadingProgressBar>(R.id.progressBar)!!

/**
 * requireView throws IllegalStateException when the fragment has no view; the !! throws when the
 * id is missing from it.
 */
val androidx.fragment.app.Fragment.purchase_now: ru.rt.video.app.uikit.UiKitButton
    get() = requireView().findViewById<ru.rt.video.app.uikit.UiKitButton>(R.id.purchase_now)!!

val androidx.fragment.app.Fragment.purchase_options: ru.rt.video.app.uikit.UiKitButton
    get() = requireView().findViewById<ru.rt.video.app.uikit.UiKitButton>(R.id.purchase_options)!!

val androidx.fragment.app.Fragment.season_description: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.season_description)!!

/**
 * Every access searches the view tree anew, so repeated reads repeat the lookup.
 */
val androidx.fragment.app.Fragment.season_subtitle: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.season_subtitle)!!

val androidx.fragment.app.Fragment.season_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.season_title)!!

/**
 * A view of a different class under this id makes the access throw ClassCastException.
 */
val androidx.fragment.app.Fragment.statusLabel: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.statusLabel)!!
