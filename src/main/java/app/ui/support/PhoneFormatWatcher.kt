/*
 * Formats phone numbers as the user types in an EditText, keeping an unformatted copy of the input
 * next to the formatted text on screen. beforeTextChanged records what an edit removes.
 * onTextChanged maps that edit from the formatted text back onto rawText and sets flags that say
 * whether the result should be formatted or shown raw. afterTextChanged acts on those flags by
 * replacing the field's text and caret. The callbacks share state through public fields and rely
 * on TextWatcher calling them in the order before, on, after for each edit.
 */
package app.ui.support

import android.text.Editable
import android.text.TextWatcher
import tv.PhoneValidator

open class PhoneFormatWatcher(val textListener: (text: String) -> Unit, val loggingEnabled: Boolean) : TextWatcher {
    /**
     * Set by onTextChanged when the stripped text matches PHONE_REGEX; afterTextChanged formats
     * once and clears it.
     */
    @JvmField var needsFormatting = false
    /**
     * Set when an edit to formatted text leaves rawText that no longer matches, so
     * afterTextChanged shows rawText unformatted.
     */
    @JvmField var needsTextReset = false
    @JvmField var changeStart = 0
    @JvmField var cursorPosition = 0
    @JvmField var previousText = ""
    /**
     * The text last shown in formatted form; empty means raw mode, in which input is copied to
     * rawText as typed.
     */
    @JvmField var formattedText = ""
    @JvmField var textBeforeChange = ""
    @JvmField var rawText = ""
    @JvmField var removedText = ""
    @JvmField var insertedText = ""


    override fun afterTextChanged(s: Editable) {
        val newText = s.toString()

        if (loggingEnabled) {
            timber.log.Timber.Forest.d("afterTextChanged, $newText")
        }

        if (needsTextReset) {
            needsTextReset = false

            // This cast ties the branch to EditTextWatcher instances, and any other subclass
            // throws ClassCastException here.
            val watcher = this as EditTextWatcher
            // Replace the text without notifying this watcher
            val setText = { watcher.editText.setText(rawText) }
            watcher.editText.removeTextChangedListener(watcher)
            setText()
            watcher.editText.addTextChangedListener(watcher)
            // The caret goes where the edit ended in rawText, as computed in onTextChanged.
            watcher.editText.setSelection(cursorPosition)
            return
        }

        if (previousText == newText) return

        if (needsFormatting && formattedText.isEmpty()) {
            val formatter = text.input.Mask("+[0] [000] [000]-[00]-[00]", emptyList())

            var newFixedText = stripFormatting(rawText)
            // Keeps the last ten stripped characters, so there must be at least ten, and prefixes
            // +7; for example, 8 916 123 45 67 becomes +79161234567.
            newFixedText = newFixedText.substring(newFixedText.length - 10)
            newFixedText = "+7$newFixedText"

            formattedText = formatter.apply(
                text.input.CaretString(
                    newFixedText, newFixedText.length, text.input.CaretString.CaretGravity.Forward(false)
                )
            ).formattedText.string
            needsFormatting = false

            val watcher = this as EditTextWatcher

            val oldCursor = watcher.editText.selectionStart
            val oldText = newText

            // Keep the caret after the same digit once the text is formatted
            var cursorPos = if (oldCursor == oldText.length) {
                oldText.length
            } else {
                // Counts the digits before the caret and turns that into the zero-based index of
                // the digit just before it; for example, 89161234567 with the caret after 891
                // gives 2.
                var digits = 0
                (oldText.indices).forEach { i ->
                    val c = oldText[i]
                    if (c.isDigit() && i <= oldCursor - 1) {
                        digits++
                    }
                }

                digits - 1
            }

            var totalDigits = 0
            (oldText.indices).forEach { i ->
                val c = oldText[i]
                if (c.isDigit()) {
                    totalDigits++
                }
            }

            val maxDigits = 11
            // The mask has 11 digit slots, so typed text with fewer digits shifts the index
            // forward and text with more digits shifts it back.
            var actuallyRemoved = maxDigits - totalDigits

            cursorPos += actuallyRemoved

            // Places the caret after the same digit in the formatted text: index 2 in +7 916
            // 123-45-67 is the 1 at position 4, so the caret goes to 5.
            cursorPos = findDigitIndex(formattedText, cursorPos) + 1

            // If findDigitIndex finds no such digit, for example when the caret was at the end, it
            // returns -1, and the caret goes to the end.
            if (cursorPos == 0) {
                cursorPos = formattedText.length
            }

            val setText = { watcher.editText.setText(formattedText) }
            watcher.editText.removeTextChangedListener(watcher)
            setText()
            watcher.editText.addTextChangedListener(watcher)
            watcher.editText.setSelection(cursorPos)
        }
    }

    /**
     * Returns the position of the zero-based digit-th digit in str, or -1 when str has fewer
     * digits.
     */
    private fun findDigitIndex(str: String, digit: Int): Int {
        var count = -1
        (str.indices).forEach { i ->
            if (str[i].isDigit()) {
                count++
            }

            if (count == digit) return i
        }

        return -1
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        previousText = s.toString()

        if (loggingEnabled) {
            timber.log.Timber.Forest.d("beforeTextChanged, $previousText, $start, $count, $after")
        }

        // Edit details are only needed while formatted text is shown.
        if (formattedText.isEmpty()) return

        val end = start + count
        var removed = ""
        if (end <= previousText.length) {
            removed = previousText.substring(start until end)
        }

        removedText = removed

        changeStart = start
        textBeforeChange = previousText
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val newText = s.toString()

        if (loggingEnabled) {
            timber.log.Timber.Forest.d("onTextChanged, $newText, $start, $before, $count")
        }

        // If the field is emptied by removing more than two characters at once, for example all 16
        // of +7 916 123-45-67 (start 0, before 16), the watcher leaves formatted mode and new
        // input starts raw.
        if (newText.isEmpty()) {
            val diff = start - before
            if (diff < 0 && Math.abs(diff) > 2) {
                formattedText = ""
            }
        }


        textListener(newText)

        val rawNewText = stripFormatting(newText)

        if (formattedText.isEmpty()) {
            rawText = newText
        } else if (newText != formattedText) {
            val insEnd = start + count
            var ins = ""
            if (insEnd <= newText.length && insEnd > start) {
                ins = newText.substring(start until insEnd)
            }
            insertedText = ins

            // 11 means the edit is at the end. Otherwise this counts digits before changeStart.
            var digitsBeforeChange = 0
            if (changeStart == textBeforeChange.length) {
                digitsBeforeChange = 11
            } else {
                textBeforeChange.indices.forEach { i ->
                    val c = textBeforeChange[i]
                    if (c.isDigit() && i < changeStart) {
                        digitsBeforeChange++
                    }
                }
            }

            if (digitsBeforeChange >= 0) {
                var remDigits = 0
                removedText.indices.forEach { i ->
                    val c = removedText[i]
                    if (c.isDigit()) {
                        remDigits++
                    }
                }

                var rDigits = 0
                rawText.indices.forEach { i ->
                    val c = rawText[i]
                    if (c.isDigit()) {
                        rDigits++
                    }
                }

                // Aligns the formatted digits with the end of rawText, because formatting keeps
                // only its last ten digits. Deleting the 9 of +7 916 123-45-67 over raw
                // 89161234567 gives 1 + 11 - 11 = 1, the raw 9 at index 1, so rawText becomes
                // 8161234567 with the caret at 1.
                val digitWhichChooseStartIndex = digitsBeforeChange + rDigits - 11
                if (digitWhichChooseStartIndex >= 0) {
                    var startIndex = findDigitIndex(rawText, digitWhichChooseStartIndex)
                    // An index past the last raw digit, as for edits at the end, means the edit
                    // starts or stops at the end of rawText.
                    if (startIndex == -1) {
                        startIndex = rawText.length
                    }
                    var endIndex = findDigitIndex(rawText, digitWhichChooseStartIndex + remDigits)
                    if (endIndex == -1) {
                        endIndex = rawText.length
                    }

                    // Apply the same edit to the unformatted text
                    rawText = rawText.replaceRange(startIndex, endIndex, insertedText)

                    cursorPosition = startIndex + insertedText.length
                }
            }

            // Every edit of formatted text drops back to raw mode, and afterTextChanged then
            // formats again or restores the raw text.
            formattedText = ""

            if (PhoneValidator.PHONE_REGEX.matches(stripFormatting(rawText))) {
                needsFormatting = true
            } else {
                needsTextReset = true
            }
            return
        }

        // In raw mode, or when the text equals formattedText, only the need to format is worked
        // out again from the stripped text.
        needsFormatting = PhoneValidator.PHONE_REGEX.matches(rawNewText)
    }

    /**
     * Keeps letters, digits and @, and drops spaces, dashes and the plus sign.
     */
    private fun stripFormatting(s: String): String {
        val sb = StringBuilder()
        s.indices.forEach { i ->
            val c = s[i]
            if (c.isLetterOrDigit() || c == '@') {
                sb.append(c)
            }
        }

        return sb.toString()
    }
}
