/*
 * A one-argument Kotlin function that reports whether its argument equals the stored item.
 * ElementClickTracker uses it to find a clicked item in a row adapter.
 */
package ui.card2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemEqualsPredicate extends Lambda implements Function1 {
    public final Object item;

    public ItemEqualsPredicate(Object obj) {
        super(1);
        this.item = obj;
    }

    @Override
    public Object invoke(Object obj) {
        // Two nulls count as equal, and a null never equals a non-null value.
        return Boolean.valueOf(Intrinsics.areEqual(obj, this.item));
    }
}
