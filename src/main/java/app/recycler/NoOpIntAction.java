/*
 * Kotlin one-argument function that reads its argument's int value and returns Unit, with no other
 * effect. It is shared through INSTANCE, and an argument that is not a Number throws
 * ClassCastException.
 */
package app.recycler;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpIntAction extends Lambda implements Function1 {
    public static final NoOpIntAction INSTANCE = new NoOpIntAction();

    public NoOpIntAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
