package app.text

import text.input.CaretString

open class CharCursor(
    val source: CaretString,
    var position: Int = 0
) {

    /**
     * Reads as "before the caret": positions from the caret onward count as exhausted.
     */
    fun hasRemaining(): Boolean = position < source.caretPosition

    fun isWithinBounds(): Boolean {
        // Backward gravity excludes the caret position itself; forward gravity also accepts it.
        return when (source.caretGravity) {
            is CaretString.CaretGravity.Backward -> position < source.caretPosition
            else -> {
                position <= source.caretPosition || position == 0 && source.caretPosition == 0
            }
        }
    }

    /**
     * Returns the next char at the current position and advances the cursor one position forward,
     * or null when the end of the text is reached.
     */
    fun nextChar(): Char? =
        if (position >= source.string.length) {
            null
        } else {
            source.string[position++]
        }
}
