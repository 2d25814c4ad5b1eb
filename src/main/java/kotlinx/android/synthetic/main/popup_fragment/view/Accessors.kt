// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout popup_fragment.xml on a View receiver: each property looks its view up by id.

package kotlinx.android.synthetic.main.popup_fragment.view

import ru.rt.video.app.tw.R

val android.view.View.cancel: ru.rt.video.app.uikit.UiKitButton
    get() = findViewById<ru.rt.video.app.uikit.UiKitButton>(R.id.cancel)!!

val android.view.View.logo: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.logo)!!

val android.view.View.message: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.message)!!

val android.view.View.submessage: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.submessage)!!

val android.view.View.targetButton: ru.rt.video.app.uikit.UiKitButton
    get() = findViewById<ru.rt.video.app.uikit.UiKitButton>(R.id.targetButton)!!
