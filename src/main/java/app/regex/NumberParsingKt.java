/*
 * Parses a decimal integer with an optional leading '+' or '-', and returns null instead of
 * throwing on empty input, a lone sign, a non-digit character or overflow. Character.digit decides
 * which characters count as radix-10 digits.
 */
package app.regex;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.CharsKt;

/**
 * Парсинг числа
 * <p>
 * {@link NumberParsingBase}.
 */
public class NumberParsingKt extends NumberParsingBase {
    /**
     * Парсинг числа
     *
     * @param $this$toIntOrNull строка для парсинга
     * @return Integer
     */
    public static final Integer parseIntOrNull(String $this$toIntOrNull) {
        Intrinsics.checkNotNullParameter($this$toIntOrNull, "$this$toIntOrNull");
        Intrinsics.checkNotNullParameter($this$toIntOrNull, "$this$toIntOrNull");
        CharsKt.checkRadix(10);
        int length = $this$toIntOrNull.length();
        Integer noResult = null;
        if (length != 0) {
            // Значение накапливается как отрицательное, чтобы вместить Integer.MIN_VALUE
            int result = 0;
            char firstChar = $this$toIntOrNull.charAt(0);
            int firstCharComparison = Intrinsics.compare(firstChar, 48);
            // This is the lowest allowed accumulated value: -Integer.MAX_VALUE for positive input,
            // lowered to Integer.MIN_VALUE after a '-'.
            int limit = -2147483647;
            int isNegative = 1;
            int index;
            if (firstCharComparison < 0) {
                if (length == 1) {
                    return noResult;
                }
                if (firstChar == '-') {
                    limit = Integer.MIN_VALUE;
                    index = 1;
                } else {
                    if (firstChar != '+') {
                        return noResult;
                    }
                    index = 1;
                    isNegative = 0;
                }
            } else {
                index = 0;
                isNegative = 0;
            }
            // This coarse threshold is checked first. Only when the result falls below it is the
            // exact bound limit / 10 computed, and any later drop below that bound returns null.
            int limitBeforeMultiply = -59652323;
            for (; index < length; index++) {
                int digit = Character.digit((int) $this$toIntOrNull.charAt(index), 10);
                if (digit < 0) {
                    return noResult;
                }
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -59652323) {
                        return noResult;
                    }
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        return noResult;
                    }
                }
                int multiplied = result * 10;
                // Rejects the digit if subtracting it would pass the limit. For "2147483648", nine
                // digits give -214748364, multiplied is -2147483640 and limit + 8 is -2147483639,
                // so the result is null; with '-', the limit is Integer.MIN_VALUE and -2147483648
                // is accepted.
                if (multiplied < limit + digit) {
                    return noResult;
                }
                result = multiplied - digit;
            }
            // For example, "-12" returns -12 as is, while "12" builds up -12 and is then negated.
            return isNegative != 0 ? Integer.valueOf(result) : Integer.valueOf(-result);
        }
        return noResult;
    }
}
