/*
 * Single-argument Kotlin callback that ignores its number after reading intValue, returns Unit and
 * is reused through INSTANCE. A non-Number argument throws ClassCastException.
 */
package app.recycler;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpIntCallback extends Lambda implements Function1 {
    public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();

    public NoOpIntCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
