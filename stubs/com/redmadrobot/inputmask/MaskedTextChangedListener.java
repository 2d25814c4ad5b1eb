/*
 * Stand-in for MaskedTextChangedListener of the input-mask library (com.redmadrobot.inputmask),
 * which no registry here serves. Only what the app calls: the constructor
 * (format, autocomplete, field, listener, valueListener) and ValueListener.
 *
 * It is a TextWatcher for an EditText that keeps the field's text in the shape of a mask:
 *   [...]  value characters the user types: 0 a mandatory digit, 9 an optional digit,
 *          A/a a mandatory/optional letter, _/- a mandatory/optional letter or digit;
 *   {...}  fixed characters that are put into the text and kept in the extracted value;
 *   other  fixed characters that are put into the text only (e.g. the spaces of a card number).
 * Typed characters that do not fit the next value character are dropped, input past the mask's end
 * is cut. A fixed character is written once a value character follows it, or right away at the end
 * of the input when autocomplete is on. After each change the ValueListener hears whether every
 * mandatory character is filled, the extracted value and the formatted text.
 */
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class MaskedTextChangedListener implements TextWatcher {

    /** Hears the result of each change of the field. */
    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private static final class Element {
        final boolean value;
        final char character;
        final boolean optional;
        final boolean extracted;

        Element(boolean value, char character, boolean optional, boolean extracted) {
            this.value = value;
            this.character = character;
            this.optional = optional;
            this.extracted = extracted;
        }

        boolean accepts(char c) {
            switch (character) {
                case '0':
                case '9':
                    return Character.isDigit(c);
                case 'A':
                case 'a':
                    return Character.isLetter(c);
                default:
                    return Character.isLetterOrDigit(c);
            }
        }
    }

    private static final class Result {
        final String formatted;
        final String extracted;
        final boolean filled;

        Result(String formatted, String extracted, boolean filled) {
            this.formatted = formatted;
            this.extracted = extracted;
            this.filled = filled;
        }
    }

    private final List<Element> mask;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private boolean formatting;
    private int caretInInput;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
            TextWatcher listener, ValueListener valueListener) {
        this.mask = parse(format);
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    public MaskedTextChangedListener(String format, EditText field, ValueListener valueListener) {
        this(format, true, field, null, valueListener);
    }

    private static List<Element> parse(String format) {
        List<Element> elements = new ArrayList<>();
        char block = 0;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (block == 0 && (c == '[' || c == '{')) {
                block = c;
            } else if ((block == '[' && c == ']') || (block == '{' && c == '}')) {
                block = 0;
            } else if (block == '[') {
                boolean optional = c == '9' || c == 'a' || c == '-';
                elements.add(new Element(true, c, optional, true));
            } else {
                elements.add(new Element(false, c, false, block == '{'));
            }
        }
        return elements;
    }

    private Result apply(String text, boolean complete) {
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        List<Element> pending = new ArrayList<>();
        boolean filled = true;
        boolean inputEnded = false;
        int i = 0;
        for (Element element : mask) {
            if (!element.value) {
                if (inputEnded) {
                    continue;
                }
                pending.add(element);
                if (i < text.length() && text.charAt(i) == element.character) {
                    i++;
                }
                continue;
            }
            while (!inputEnded && i < text.length() && !element.accepts(text.charAt(i))) {
                i++;
            }
            if (inputEnded || i >= text.length()) {
                inputEnded = true;
                if (!element.optional) {
                    filled = false;
                }
                continue;
            }
            flush(pending, formatted, extracted);
            char c = text.charAt(i++);
            formatted.append(c);
            extracted.append(c);
        }
        if (complete && autocomplete) {
            flush(pending, formatted, extracted);
        }
        return new Result(formatted.toString(), extracted.toString(), filled);
    }

    private static void flush(List<Element> pending, StringBuilder formatted, StringBuilder extracted) {
        for (Element fixed : pending) {
            formatted.append(fixed.character);
            if (fixed.extracted) {
                extracted.append(fixed.character);
            }
        }
        pending.clear();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (formatting) {
            return;
        }
        if (listener != null) {
            listener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (formatting) {
            return;
        }
        caretInInput = start + count;
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        boolean atEnd = caretInInput >= text.length();
        Result result = apply(text, atEnd);
        formatting = true;
        try {
            if (!result.formatted.equals(text)) {
                s.replace(0, s.length(), result.formatted);
            }
            int caret = atEnd ? result.formatted.length()
                    : apply(text.substring(0, Math.max(0, caretInInput)), false).formatted.length();
            if (field != null && field.getText() == s) {
                field.setSelection(Math.min(caret, s.length()));
            }
        } finally {
            formatting = false;
        }
        if (listener != null) {
            listener.afterTextChanged(s);
        }
        if (valueListener != null) {
            valueListener.onTextChanged(result.filled, result.extracted, result.formatted);
        }
    }
}
