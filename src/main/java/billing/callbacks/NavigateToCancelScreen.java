/*
 * A stateless navigation action that goes back one step on the ScreenRouter it is given;
 * PaymentMethodsConsumer runs it when the PIN was not validated.
 */
package billing.callbacks;

import app.ui.support.ScreenRouter;

public final class NavigateToCancelScreen extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NavigateToCancelScreen INSTANCE = new NavigateToCancelScreen();

    public NavigateToCancelScreen() {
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
