package app.math

/** The progress to show on a bar of [max]: [value] kept within 0..max. */
fun runForResult(max: Int, value: Int): Int = value.coerceIn(0, maxOf(max, 0))
