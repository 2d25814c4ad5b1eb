package content;

import a8.Intrinsics;

import app.auth.ScreenPresenter;

import jm.Function1;

import km.Lambda;

import yl.Unit;

/**
 * Callback for startPurchase that sends a back press to the given presenter. It keeps no state, so
 * the single shared instance is reused.
 */
public final class AuthorizationReset extends Lambda implements Function1<ScreenPresenter, Unit> {
    public static final AuthorizationReset instance = new AuthorizationReset();

    public AuthorizationReset() {
        super(1);
    }

    @Override
    public Unit invoke(ScreenPresenter authorizationManager) {
        ScreenPresenter it = authorizationManager;
        Intrinsics.k(it, "authorizationManager");
        it.onBackPressed();
        return Unit.a;
    }
}
