/*
 * A stateless navigation action that goes back one step on the given ScreenRouter, exactly like
 * NavigateToCancelScreen; PresenterErrorConsumer's selector 0 runs it after logging an error.
 */
package billing.callbacks;

import app.ui.support.ScreenRouter;

public final class NavigateToPurchaseScreen extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NavigateToPurchaseScreen INSTANCE = new NavigateToPurchaseScreen();

    public NavigateToPurchaseScreen() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter $receiver = (ScreenRouter) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$this$navigate");
        $receiver.goBack();
        return kotlin.Unit.INSTANCE;
    }
}
