/*
 * Stateless Function0 whose shared INSTANCE returns a fresh, empty StringBuilder on each invoke,
 * so callers never share a buffer through it.
 */
package app.player.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StringBuilderFactory extends Lambda<StringBuilder> implements Function0<StringBuilder> {
    public static final StringBuilderFactory INSTANCE = new StringBuilderFactory();

    public StringBuilderFactory() {
        super(0);
    }

    @Override
    public final StringBuilder invoke() {
        return new StringBuilder();
    }
}
