/*
 * A shared one-argument function on VodPlayerGlue that only checks its argument is not null and
 * returns Unit. Passing INSTANCE leaves the glue untouched.
 */
package app.mediaitem.view;

import kotlin.jvm.functions.Function1;

import vodglue.VodPlayerGlue;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpPlayerGlueLambda extends Lambda implements Function1 {
    public static final NoOpPlayerGlueLambda INSTANCE = new NoOpPlayerGlueLambda();

    public NoOpPlayerGlueLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((VodPlayerGlue) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
