// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for the views of layout epg_card.xml, looked up by id under a View receiver.

package kotlinx.android.synthetic.main.epg_card.view

import ru.rt.video.app.tw.R

val android.view.View.live: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.live)!!

val android.view.View.epg_start_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.epg_start_time)!!

val android.view.View.epg_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.epg_name)!!

val android.view.View.epg_type: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.epg_type)!!

val android.view.View.epg_progress: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.epg_progress)!!
