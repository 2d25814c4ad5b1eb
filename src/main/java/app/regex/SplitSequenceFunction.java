/*
 * Maps an index range to the matching piece of a fixed input sequence by passing it, with the
 * input given at construction, to StringUtils.substring.
 */
package app.regex;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.ranges.IntRange;

/**
 * Возвращает подстроку входной строки для заданного диапазона
 */
public final class SplitSequenceFunction extends Lambda<String> implements Function1<IntRange, String> {
    public final CharSequence input;

    public SplitSequenceFunction(CharSequence input) {
        super(1);
        this.input = input;
    }

    @Override
    public String invoke(IntRange it) {
        // A null range is rejected before slicing.
        Intrinsics.checkNotNullParameter(it, "it");
        return StringUtils.substring(this.input, it);
    }
}
