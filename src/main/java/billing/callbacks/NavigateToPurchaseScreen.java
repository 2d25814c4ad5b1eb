package billing.callbacks;

import app.ui.support.ScreenRouter;

/**
 * Also a single step back. Applied after logging the error in PresenterErrorConsumer case 0.
 */
public final class NavigateToPurchaseScreen extends km.k_2 implements jm.l_2 {
    public static final NavigateToPurchaseScreen INSTANCE = new NavigateToPurchaseScreen();

    public NavigateToPurchaseScreen() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter $receiver = (ScreenRouter) o;
        a8.e_2.k($receiver, "$this$navigate");
        $receiver.goBack();
        return yl.n_2.a;
    }
}
