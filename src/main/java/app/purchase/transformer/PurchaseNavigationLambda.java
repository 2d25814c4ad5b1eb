/*
 * Navigation function run with a ScreenRouter as receiver. It adds the presenter's components to
 * the captured buy arguments under the key "components". It then opens the buy screen for the
 * captured purchase option with those arguments and passes an AuthorizationLambda for the same
 * presenter. The components are read when the function is invoked, not when it is built, so
 * selection changes made in between are included.
 */
package app.purchase.transformer;

import kotlin.jvm.internal.Intrinsics;

import app.util4.ArgumentsExtractor;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.PurchaseOption;

import kotlin.Unit;

public final class PurchaseNavigationLambda extends Lambda implements Function1 {

    public final PurchaseOption purchaseOption;
    public final Map<String, Object> buyArgs;
    public final EditTransformerPresenter presenter;

    public PurchaseNavigationLambda(PurchaseOption purchaseOption, Map<String, Object> buyArgs, EditTransformerPresenter presenter) {
        super(1);
        this.purchaseOption = purchaseOption;
        this.buyArgs = buyArgs;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object param) {
        ScreenRouter router = (ScreenRouter) param;
        Intrinsics.checkNotNullParameter(router, "$this$navigate");
        Map<String, Object> args = this.buyArgs;
        ArgumentsExtractor.putArgument(args, "components", this.presenter.components);
        ScreenRouter.showBuyScreen(router, purchaseOption, 0, null, 0, null, args, new AuthorizationLambda(this.presenter), 30);
        return Unit.INSTANCE;
    }
}
