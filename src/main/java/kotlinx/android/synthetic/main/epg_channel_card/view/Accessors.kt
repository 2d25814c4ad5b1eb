// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for the views of layout epg_channel_card.xml, looked up by id under a View receiver.

package kotlinx.android.synthetic.main.epg_channel_card.view

import ru.rt.video.app.tw.R

/**
 * Each access searches the receiver's subtree again and caches nothing; the !! throws
 * NullPointerException when no view has this id.
 */
val android.view.View.channel_fav_icon: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.channel_fav_icon)!!

val android.view.View.channel_info_container: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.channel_info_container)!!

/**
 * If the receiver holds several views with this id, findViewById returns the first one it meets.
 */
val android.view.View.channel_logo: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.channel_logo)!!

val android.view.View.channel_number: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.channel_number)!!

val android.view.View.lock_icon: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.lock_icon)!!

/**
 * The property's type must match the view's class in the layout, or the access fails with
 * ClassCastException.
 */
val android.view.View.program_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.program_name)!!

val android.view.View.program_progress: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.program_progress)!!

val android.view.View.program_start_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.program_start_time)!!

/**
 * A holder that reads these often can keep the result in a field to avoid repeated searches.
 */
val android.view.View.program_type: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.program_type)!!
