// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout popup_fragment.xml: each property looks its view up by id.

package kotlinx.android.synthetic.main.popup_fragment

import ru.rt.video.app.tw.R

val androidx.fragment.app.Fragment.cancel: ru.rt.video.app.uikit.UiKitButton
    get() = requireView().findViewById<ru.rt.video.app.uikit.UiKitButton>(R.id.cancel)!!

val androidx.fragment.app.Fragment.logo: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.logo)!!

val androidx.fragment.app.Fragment.message: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.message)!!

val androidx.fragment.app.Fragment.submessage: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.submessage)!!

val androidx.fragment.app.Fragment.targetButton: ru.rt.video.app.uikit.UiKitButton
    get() = requireView().findViewById<ru.rt.video.app.uikit.UiKitButton>(R.id.targetButton)!!
