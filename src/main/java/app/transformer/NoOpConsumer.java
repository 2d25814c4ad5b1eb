/*
 * Singleton one-argument Kotlin function that casts its argument to ExtendedCardItem, rejects
 * null, and otherwise only returns Unit.
 */
package app.transformer;

import kotlin.jvm.internal.Intrinsics;

import app.card.model.ExtendedCardItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpConsumer extends Lambda implements Function1 {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Other types throw ClassCastException. Null fails the check, and the message names the
        // parameter "it".
        Intrinsics.checkNotNullParameter((ExtendedCardItem) obj, "it");

        return Unit.INSTANCE;
    }
}
