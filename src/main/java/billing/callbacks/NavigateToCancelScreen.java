package billing.callbacks;

import app.ui.support.ScreenRouter;

/**
 * Stateless, so INSTANCE is shared. Steps one screen back and is applied when PIN validation
 * fails.
 */
public final class NavigateToCancelScreen extends km.k_2 implements jm.l_2 {
    public static final NavigateToCancelScreen INSTANCE = new NavigateToCancelScreen();

    public NavigateToCancelScreen() {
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
