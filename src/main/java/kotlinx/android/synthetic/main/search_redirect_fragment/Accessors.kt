// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout search_redirect_fragment.xml: each property looks its view up by id.

@file:Suppress("UNCHECKED_CAST")

package kotlinx.android.synthetic.main.search_redirect_fragment

import ru.rt.video.app.tw.R

val androidx.fragment.app.Fragment.progressBar: com.tordaria.zabava.widgets.ContentLoadingProgressBar
    get() = requireView().findViewById<com.tordaria.zabava.widgets.ContentLoadingProgressBar>(R.id.progressBar)!!
