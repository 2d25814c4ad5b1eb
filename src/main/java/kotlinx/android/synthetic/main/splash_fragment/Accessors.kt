// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout splash_fragment.xml: each property looks its view up by id.

package kotlinx.android.synthetic.main.splash_fragment

import ru.rt.video.app.tw.R

val androidx.fragment.app.Fragment.versionNumber: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.versionNumber)!!

val androidx.fragment.app.Fragment.winkLogo: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.winkLogo)!!

val androidx.fragment.app.Fragment.winkText: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.winkText)!!
