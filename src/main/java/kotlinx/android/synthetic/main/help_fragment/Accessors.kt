// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout help_fragment.xml: each property looks its view up by id.

package kotlinx.android.synthetic.main.help_fragment

import ru.rt.video.app.tw.R

val androidx.fragment.app.Fragment.email: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.email)!!

val androidx.fragment.app.Fragment.guidance_breadcrumb: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.guidance_breadcrumb)!!

val androidx.fragment.app.Fragment.qrCode: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.qrCode)!!
