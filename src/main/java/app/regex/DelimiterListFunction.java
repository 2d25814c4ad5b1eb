/*
 * Finds the earliest match of any string delimiter in a character sequence at or after a start
 * index, and returns its position and length as a pair, or null. A case-sensitive list with a
 * single delimiter takes a direct substring search. Every other case scans positions one at a time
 * and, at each position, tries the delimiters in list order. The delimiter list and case flag are
 * set at construction and read on every call.
 */
package app.regex;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlin.Pair;

/**
 * Ищет ближайший разделитель из списка и возвращает его позицию и длину
 */
public final class DelimiterListFunction extends Lambda<Pair<? extends Integer, ? extends Integer>> implements Function2<CharSequence, Integer, Pair<? extends Integer, ? extends Integer>> {
    public final List delimitersList;
    public final boolean ignoreCase;

    public DelimiterListFunction(List list, boolean ignoreCase) {
        super(2);
        this.delimitersList = list;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public Pair<? extends Integer, ? extends Integer> invoke(CharSequence $receiver, Integer startIndex) {
        int fromIndex = startIndex;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        List delimiters = this.delimitersList;
        boolean ignoreCase = this.ignoreCase;
        Pair result;
        int index;
        String delimiterFound;
        // This is the fast path for one delimiter compared with exact case: the position comes
        // from StringUtils.indexOf and the length from the delimiter itself.
        if (!ignoreCase && delimiters.size() == 1) {
            Intrinsics.checkNotNullParameter(delimiters, "$this$single");
            Intrinsics.checkNotNullParameter(delimiters, "$this$single");
            switch (delimiters.size()) {
                case 0:
                    throw new NoSuchElementException("List is empty.");
                case 1:
                    String delimiter = (String) delimiters.get(0);
                    int position = StringUtils.indexOf($receiver, delimiter, fromIndex, false, 4);
                    if (position >= 0) {
                        index = position;
                        result = new Pair(index, delimiter.length());
                    } else {
                        result = null;
                    }

                    return result;
                default:
                    throw new IllegalArgumentException("List has more than one element.");
            }
        }

        // A negative start is clamped to 0. The range is inclusive, so positions run from the
        // start up to and including $receiver.length() with step 1; a start past the length makes
        // the check below return null at once, for example start 5 on "abc".
        index = fromIndex;
        if (index < 0) {
            index = 0;
        }
        IntProgression range = new IntRange(index, $receiver.length());
        int last = range.getLast();
        int step = range.getStep();
        // Strings compare regions through the Kotlin regionMatches helper; other sequences use
        // StringUtils.regionMatchesImpl in the matching loop further down.
        if ($receiver instanceof String) {
            if (step >= 0 ? index > last : index < last) {
                return null;
            }

            while (true) {
                // The first delimiter in list order that matches here wins, not the longest one:
                // with ["a", "ab"] on "xab" from 0, position 0 matches neither, and position 1
                // returns (1, 1).
                Iterator iterator = delimiters.iterator();

                Object candidate;
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        String delimiter = (String) element;
                        if (!kotlin.text.StringsKt.regionMatches(delimiter, 0, (String) $receiver, index, delimiter.length(), ignoreCase)) {
                            continue;
                        }

                        candidate = element;
                        break;
                    }

                    candidate = null;
                    break;
                }

                delimiterFound = (String) candidate;
                if (delimiterFound != null) {
                    result = new Pair(index, delimiterFound.length());
                    return result;
                }

                // Stop after the last position has been tried; otherwise move on by the step.
                if (index == last) {
                    return null;
                }

                index += step;
            }
        }

        // This is the same bounds check as in the String branch.
        if (step >= 0 ? index > last : index < last) {
            return null;
        }

        while (true) {
            Iterator iterator = delimiters.iterator();

            Object candidate;
            while (true) {
                if (iterator.hasNext()) {
                    candidate = iterator.next();
                    delimiterFound = (String) candidate;
                    if (!StringUtils.regionMatchesImpl(delimiterFound, 0, $receiver, index, delimiterFound.length(), ignoreCase)) {
                        continue;
                    }
                    break;
                }

                candidate = null;
                break;
            }

            delimiterFound = (String) candidate;
            if (delimiterFound != null) {
                result = new Pair(index, delimiterFound.length());
                return result;
            }

            if (index == last) {
                return null;
            }

            index += step;
        }
    }
}
