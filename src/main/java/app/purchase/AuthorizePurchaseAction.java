/*
 * Callback that starts a purchase of the captured PurchaseParam on the ScreenPresenter it is
 * invoked with; NavigatePurchaseOptionAction hands it to the purchase options screen.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;

import app.auth.ScreenPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.PurchaseParam;

import kotlin.Unit;

public final class AuthorizePurchaseAction extends Lambda<Unit> implements Function1<Object, Unit> {

    public final PurchaseParam purchaseParam;

    public AuthorizePurchaseAction(PurchaseParam purchaseParam) {
        super(1);
        this.purchaseParam = purchaseParam;
    }

    @Override
    public Unit invoke(Object obj) {
        // An argument that is not a ScreenPresenter fails this cast with ClassCastException; a
        // null passes the cast and is rejected by the check below.
        ScreenPresenter authorizationManager = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(authorizationManager, "authorizationManager");
        authorizationManager.purchase(this.purchaseParam);
        return Unit.INSTANCE;
    }
}
