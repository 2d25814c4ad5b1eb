package app.component3;

import platform.UiApi;
import session.SessionStore;

/**
 * The UI bindings of the app component: the playback tracker is the core preferences (the app
 * subcomponent's settings, what AuthInteractor reads isLoggedIn from). The session manager (app.session.AuthRepository)
 * is built only inside the injection component (InteractorProvider) from a SessionStorage that no
 * class implements, so it is not available here.
 */
public final class SessionUiApi implements UiApi {
    private final app.di4.SubcomponentApi subcomponent;

    public SessionUiApi(app.di4.SubcomponentApi subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public app.session.AuthRepository getSessionManager() {
        throw new IllegalStateException("No session manager: AuthRepository needs an app.session.SessionStorage, which no class implements");
    }

    @Override
    public SessionStore getPlaybackTracker() {
        return subcomponent.sessionStore();
    }
}
