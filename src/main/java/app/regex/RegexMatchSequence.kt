/*
 * Lazily splits the input into the ranges that lie between matches found by transform, much like a
 * split. Each iterator keeps its own state and computes one range ahead when hasNext or next is
 * called. For input "a,b" with a comma matcher, it yields 0..0 and then 2..2.
 */
package app.regex

class RegexMatchSequence(
    private val input: CharSequence,
    private val start: Int,
    private val limit: Int,
    private val transform: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // -1 means no range has been computed yet, 0 means the sequence is finished, and 1 means
        // nextItem is ready.
        var nextState: Int = -1
        var nextItem: IntRange? = null
        // An out-of-range start is clamped, so a negative start begins at 0.
        var searchIndex: Int = start.coerceIn(0, input.length)
        var nextSearchIndex: Int = searchIndex

        var counter = 0

        private fun calcNext() {
            // A negative search index means the final range was already emitted.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // With a positive limit, the call that brings counter up to limit emits the rest
                // of the input, so at most limit ranges come out; a limit of 0 or less means no
                // limit. A search index past the end also ends the sequence.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = searchIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val foundRangeAndSize = transform(input, nextSearchIndex)

                    if (foundRangeAndSize == null) {
                        nextItem = searchIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        // first is the match start, second is its length
                        val (foundStart, foundLength) = foundRangeAndSize
                        nextItem = searchIndex until foundStart
                        searchIndex = foundStart + foundLength
                        // After an empty match the search skips ahead one character to avoid
                        // matching at the same spot forever; an empty match at 3 leaves the next
                        // range starting at 3 but searching from 4.
                        nextSearchIndex = searchIndex + (if (foundLength == 0) 1 else 0)
                    }
                }
                nextState = 1
            }
        }

        override fun hasNext(): Boolean {
            if (nextState == -1) calcNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1) calcNext()
            // Calling next after the last range throws NoSuchElementException.
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }
    }

}
