/*
 * Kotlin one-argument callback applied to the ScreenRouter that starts the purchase flow for one
 * purchase option. It passes the presenter's argument map and a new AuthorizationPurchaseAction
 * for that presenter, and the zero and null arguments go through the Kotlin default-argument
 * helper together with the trailing mask.
 */
package com.tordaria.zabava.ui.service.transformer.editcomponents.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.PurchaseOption;

import kotlin.Unit;

public final class PurchaseNavigation extends Lambda implements Function1 {
    public final Map<String, Object> buyArgs;
    public final EditTransformerPresenter presenter;
    public final PurchaseOption purchaseOption;

    public PurchaseNavigation(PurchaseOption purchaseOption2, Map<String, Object> map, EditTransformerPresenter editTransformerPresenter) {
        super(1);
        this.purchaseOption = purchaseOption2;
        this.buyArgs = map;
        this.presenter = editTransformerPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // A new AuthorizationPurchaseAction is created on each call, so it reads the presenter's
        // service and components when it runs, not when this navigation was built.
        ScreenRouter.startPurchaseDefault$default(screenRouter, this.purchaseOption, 0, null, 0, null, this.buyArgs, new AuthorizationPurchaseAction(this.presenter), 30);
        return Unit.INSTANCE;
    }
}
