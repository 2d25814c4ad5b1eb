package app.session3;

import app.auth.ScreenPresenter;
import app.mvp2.ScreenView;

public final class AuthorizationRouter {
    // Opens the "My" screen after a successful login.
    public static final void onAuthorized(ScreenPresenter authorizationManager, ScreenView view) {
        // Progress is switched on before the navigation update is applied to the view.
        authorizationManager.setProgressVisible(true);
        view.applyUpdate(OpenMyScreen.INSTANCE);
    }
}
