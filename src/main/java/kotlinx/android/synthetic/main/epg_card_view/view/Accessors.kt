// Stands in for the Kotlin Android Extensions plugin's generated accessors (kotlinx.android.synthetic)
// for layout epg_card_view.xml, on a View that holds it: each property looks its view up by id.

package kotlinx.android.synthetic.main.epg_card_view.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ru.rt.video.app.tw.R

val View.container: FrameLayout
    get() = findViewById<FrameLayout>(R.id.container)!!

val View.mediaItemImage: ImageView
    get() = findViewById<ImageView>(R.id.mediaItemImage)!!

val View.copyrightLogo: ImageView
    get() = findViewById<ImageView>(R.id.copyrightLogo)!!

val View.dateAndTime: TextView
    get() = findViewById<TextView>(R.id.dateAndTime)!!

val View.bell: ImageView
    get() = findViewById<ImageView>(R.id.bell)!!

val View.epg_progress: ProgressBar
    get() = findViewById<ProgressBar>(R.id.epg_progress)!!
