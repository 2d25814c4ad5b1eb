/*
 * Navigation callback of arity one that takes a ScreenRouter, calls goBack on it and returns Unit
 * to meet the Function1 contract.
 */
package app.ui.callbacks;

import app.ui.support.ScreenRouter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class GuidedStepClearAction extends Lambda implements Function1 {
    /**
     * The class keeps no state, so this one shared instance can be handed to any caller.
     */
    public static final GuidedStepClearAction INSTANCE = new GuidedStepClearAction();

    public GuidedStepClearAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.goBack();
        return Unit.INSTANCE;
    }
}
