// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout epg_card_view.xml: each property looks its view up by id.

@file:Suppress("UNCHECKED_CAST")

package kotlinx.android.synthetic.main.epg_card_view.view

import ru.rt.video.app.tw.R

val android.view.View.container: android.view.ViewGroup
    get() = findViewById<android.view.ViewGroup>(R.id.container)

val android.view.View.mediaItemImage: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.mediaItemImage)

val android.view.View.copyrightLogo: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.copyrightLogo)

val android.view.View.dateAndTime: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.dateAndTime)

val android.view.View.bell: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.bell)

val android.view.View.epg_progress: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.epg_progress)
