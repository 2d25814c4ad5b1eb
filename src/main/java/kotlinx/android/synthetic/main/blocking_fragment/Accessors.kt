// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout blocking_fragment.xml: each property looks its view up by id.

package kotlinx.android.synthetic.main.blocking_fragment

import ru.rt.video.app.tw.R

val androidx.fragment.app.Fragment.blockingButtonsContainer: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.blockingButtonsContainer)!!

val androidx.fragment.app.Fragment.blockingImage: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.blockingImage)!!

val androidx.fragment.app.Fragment.blockingTitle: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.blockingTitle)!!

val androidx.fragment.app.Fragment.blockingSubTitle: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.blockingSubTitle)!!
