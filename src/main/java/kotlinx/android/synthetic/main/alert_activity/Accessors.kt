// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout alert_activity.xml: each property looks its view up by id.

package kotlinx.android.synthetic.main.alert_activity

import ru.rt.video.app.tw.R

val android.app.Activity.alertCancelButton: ru.rt.video.app.uikit.UiKitButton
    get() = findViewById<ru.rt.video.app.uikit.UiKitButton>(R.id.alertCancelButton)!!

val android.app.Activity.alertProceedButton: ru.rt.video.app.uikit.UiKitButton
    get() = findViewById<ru.rt.video.app.uikit.UiKitButton>(R.id.alertProceedButton)!!

val android.app.Activity.alertSubTitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.alertSubTitle)!!

val android.app.Activity.alertTitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.alertTitle)!!
