package ru.rt.video.app.utils.ext

import android.graphics.Point
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.RowPresenter
import app.image2.loadImage
import java.util.Date

/** Calls [action] with every non-null item of the adapter, in order. */
fun ObjectAdapter.forEachRow(action: (Any) -> Unit) {
    for (index in 0 until size()) {
        get(index)?.let(action)
    }
}

/** The date moved by [offsetMillis] (negative: earlier). */
fun Date.getRelativeDay(offsetMillis: Long): Date = Date(time + offsetMillis)

/** The size of the display the fragment's activity runs on, in pixels. */
@Suppress("DEPRECATION")
fun Fragment.getScreenSize(): Point {
    val size = Point()
    requireActivity().windowManager.defaultDisplay.getSize(size)
    return size
}

/** Loads the image at [url], centre-cropped with the default placeholders. */
fun ImageView.showImage(url: String?) {
    loadImage(url)
}

/** Loads a logo at [url], keeping its aspect ratio inside the view's bounds. */
fun ImageView.showLogo(url: String?) {
    adjustViewBounds = true
    loadImage(url, isCentralCrop = false, isRoundedBorder = false, fitCenter = true)
}

/** The rows of a details screen show no header and do not dim when another row is selected. */
fun RowPresenter.applyDefaultStyle() {
    headerPresenter = null
    selectEffectEnabled = false
}

/** Removes the list rows that came from the media view (ids 100 and above), keeping the others. */
fun ArrayObjectAdapter.removeMediaViewRows() {
    for (index in size() - 1 downTo 0) {
        val row = get(index)
        if (row is ListRow && row.id >= 100L) {
            removeItems(index, 1)
        }
    }
}
