/*
 * Predicate that reports whether an item equals the captured one, using null-safe equality, so two
 * nulls match.
 */
package app.recommendations;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemMatchFunction extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public final Object item;

    public ItemMatchFunction(Object obj) {
        super(1);
        this.item = obj;
    }

    @Override
    public Boolean invoke(Object modelItem) {
        return Intrinsics.areEqual(modelItem, this.item);
    }
}
