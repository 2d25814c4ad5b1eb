package app.ui.utils

import android.graphics.Color
import androidx.annotation.ColorInt

/** Parses "#RRGGBB" / "#AARRGGBB" (the '#' may be missing); null, blank or malformed text gives null. */
@ColorInt
fun String?.parseColorOrNull(): Int? {
    if (this.isNullOrBlank()) return null
    val text = trim()
    return try {
        Color.parseColor(if (text.startsWith("#")) text else "#$text")
    } catch (e: IllegalArgumentException) {
        null
    }
}
