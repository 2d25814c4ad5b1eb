/*
 * Supplies the path pattern for DeepLinkUtils: a whole string of letters, digits, '/', '^', '_' or
 * '-', with empty allowed.
 */
package app.deeplink;

import kotlin.jvm.functions.Function0;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Lambda;

public final class PathPatternHolder extends Lambda implements Function0 {
    public static final PathPatternHolder INSTANCE = new PathPatternHolder();

    public PathPatternHolder() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Pattern.compile("^[/^a-zA-Z0-9_-]*$");
    }
}
