package text.input

/**
 * A text mask in bracket notation. Characters outside brackets are fixed and written as they are;
 * inside brackets each character is a slot: `0` a required digit, `9` an optional digit, `A` / `a`
 * a required / optional letter, `_` / `-` a required / optional letter or digit. Input characters
 * that fit no slot are dropped, and an input character equal to the next fixed one is taken by it.
 */
class Mask(format: String, @JvmField val customNotations: List<Notation>) {

    /**
     * [formattedText] is the masked text with the caret moved along with the input; [extractedValue]
     * holds only what went into slots; [complete] tells whether every required slot was filled.
     */
    class Result(
        @JvmField val formattedText: CaretString,
        @JvmField val extractedValue: String,
        @JvmField val complete: Boolean
    )

    private sealed class Token {
        class Fixed(val char: Char) : Token()
        class Slot(val kind: Char, val optional: Boolean) : Token()
    }

    private val tokens: List<Token> = parse(format)

    /**
     * Masks the text of [text]. With forward gravity that allows autocompletion, fixed characters
     * right after the end of the input are written too; otherwise output stops where input ends.
     */
    fun apply(text: CaretString): Result {
        val input = text.string
        val autocomplete = (text.caretGravity as? CaretString.CaretGravity.Forward)?.enabled == true
        val out = StringBuilder()
        val value = StringBuilder()
        var inPos = 0
        var caret = -1
        var complete = true

        fun passCaret() {
            if (caret < 0 && inPos >= text.caretPosition) caret = out.length
        }

        passCaret()
        for (token in tokens) {
            when (token) {
                is Token.Fixed -> {
                    if (inPos >= input.length && !autocomplete) {
                        complete = tokens.subList(tokens.indexOf(token), tokens.size)
                            .none { it is Token.Slot && !it.optional }
                        break
                    }
                    out.append(token.char)
                    if (inPos < input.length && input[inPos] == token.char) inPos++
                    passCaret()
                }
                is Token.Slot -> {
                    while (inPos < input.length && !fits(token.kind, input[inPos])) {
                        inPos++
                        passCaret()
                    }
                    if (inPos >= input.length) {
                        if (token.optional) continue
                        complete = false
                        break
                    }
                    out.append(input[inPos])
                    value.append(input[inPos])
                    inPos++
                    passCaret()
                }
            }
        }
        if (caret < 0) caret = out.length

        return Result(CaretString(out.toString(), caret, text.caretGravity), value.toString(), complete)
    }

    private fun fits(kind: Char, c: Char): Boolean = when (kind) {
        '0', '9' -> c.isDigit()
        'A', 'a' -> c.isLetter()
        else -> c.isLetterOrDigit()
    }

    private companion object {
        fun parse(format: String): List<Token> {
            val tokens = ArrayList<Token>()
            var inSlots = false
            for (c in format) {
                when {
                    c == '[' && !inSlots -> inSlots = true
                    c == ']' && inSlots -> inSlots = false
                    inSlots -> tokens.add(Token.Slot(c, c == '9' || c == 'a' || c == '-'))
                    else -> tokens.add(Token.Fixed(c))
                }
            }
            return tokens
        }
    }
}
