package keylayout

import keyboard.KeyButton

/** One keyboard page: its grid size and the keys in row order. */
data class KeyLayout(
    val maxColumns: Int,
    val maxRows: Int,
    val keys: List<KeyButton>
)
