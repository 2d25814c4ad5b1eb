package changeregion;

import checks.Intrinsics;

import functions.Function1;

import lambdas.Lambda;

import app.ui.support.ScreenRouter;

import units.Unit;

/**
 * Stateless navigation action handed to a view's navigate and invoked with its ScreenRouter to
 * return to the previous screen. It holds no state, so one shared INSTANCE is enough.
 */
public final class NavigateBackAction extends Lambda implements Function1 {
    public static final NavigateBackAction INSTANCE = new NavigateBackAction();

    public NavigateBackAction() {
        super(1);
    }

    @Override // functions.Function1
    public Object invoke(Object obj) {
        ScreenRouter navigate = (ScreenRouter) obj;
        Intrinsics.k(navigate, "$this$navigate");
        navigate.goBack();
        return Unit.a;
    }
}
