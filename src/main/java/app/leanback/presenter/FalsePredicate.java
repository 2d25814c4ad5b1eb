/*
 * One-argument Kotlin predicate that rejects a null argument and otherwise always answers false.
 * ContentClickHandler uses INSTANCE as its default click filter, so no click is filtered out.
 */
package app.leanback.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FalsePredicate
        extends Lambda implements Function1 {
    public static final FalsePredicate INSTANCE = new FalsePredicate();

    public FalsePredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.FALSE;
    }
}
