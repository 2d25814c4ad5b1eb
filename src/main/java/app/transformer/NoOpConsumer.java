package app.transformer;

import a8.Intrinsics;

import app.card.model.ExtendedCardItem;

import jm.Function1;

import km.Lambda;

import yl.Unit;

/**
 * Takes an ExtendedCardItem, ignores it and returns Unit.a. Any other argument type fails the
 * cast.
 */
public final class NoOpConsumer extends Lambda implements Function1 {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.k((ExtendedCardItem) obj, "it");

        return Unit.a;
    }
}
