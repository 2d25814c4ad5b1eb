/*
 * Stateless one-argument lambda reused through INSTANCE. invoke casts its argument to the router,
 * fails on null, calls openTerms and returns Unit.
 */
package app.myscreen.actions;

import app.ui.support.ScreenRouter;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Router callback with no fields that opens the terms of use.
 */
public final class OpenTermsAction extends Lambda implements Function1 {
    public static final OpenTermsAction INSTANCE = new OpenTermsAction();

    public OpenTermsAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openTerms();
        return Unit.INSTANCE;
    }
}
