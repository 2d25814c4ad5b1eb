/*
 * Finds the next single-character delimiter in a character sequence, starting at a given index,
 * and returns it as a (position, length) pair, or null when there is none; the delimiter set and
 * case mode are fixed at construction.
 */
package app.regex;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

/**
 * Функция для поиск строки по индексу
 */
public final class DelimiterIndexFunction extends Lambda<Pair<? extends Integer, ? extends Integer>> implements Function2<CharSequence, Integer, Pair<? extends Integer, ? extends Integer>> {
    public final char[] delimiters;
    public final boolean ignoreCase;

    public DelimiterIndexFunction(char[] delimiters, boolean ignoreCase) {
        super(2);
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public Pair<? extends Integer, ? extends Integer> invoke(CharSequence $receiver, Integer startIndex) {
        int currentIndex = startIndex;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Pair<? extends Integer, ? extends Integer> result;
        // The search starts at the given index and uses this instance's delimiters and case flag.
        int delimiterIndex = StringUtils.indexOfAny($receiver, this.delimiters, currentIndex, this.ignoreCase);
        if (delimiterIndex < 0) {
            result = null;
        } else {
            int index = delimiterIndex;
            // Each delimiter is one char, so the length is always 1; for example, a match at
            // position 4 gives (4, 1).
            result = new Pair<Integer, Integer>(index, 1);
        }
        return result;
    }
}
