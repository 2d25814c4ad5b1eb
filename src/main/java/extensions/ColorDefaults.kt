package extensions

import androidx.annotation.ColorInt
import app.ui.utils.parseColorOrNull

/** The color [color] names ("#RRGGBB" or "#AARRGGBB"), or [defaultColor] when it is missing or malformed. */
@ColorInt
fun parseColorOrDefault(color: String?, @ColorInt defaultColor: Int): Int = color.parseColorOrNull() ?: defaultColor
