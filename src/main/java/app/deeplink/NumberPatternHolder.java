/*
 * Each time it is invoked, it compiles a pattern for zero or more ASCII digits, which
 * DeepLinkUtils keeps lazily as numberPattern.
 */
package app.deeplink;

import kotlin.jvm.functions.Function0;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Lambda;

public final class NumberPatternHolder extends Lambda implements Function0 {
    public static final NumberPatternHolder INSTANCE = new NumberPatternHolder();

    public NumberPatternHolder() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Pattern.compile("^[0-9]*$");
    }
}
