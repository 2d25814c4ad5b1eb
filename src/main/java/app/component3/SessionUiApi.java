package app.component3;

import platform.UiApi;
import session.SessionStore;

/**
 * The UI bindings of the app component: the playback tracker is the core preferences (the app
 * subcomponent's settings, what AuthInteractor reads isLoggedIn from). The session manager (app.session.AuthRepository)
 * is the one the injection component builds (InteractorProvider, its session interactor), looked up
 * in the registry when first asked for: that component is built over this one.
 */
public final class SessionUiApi implements UiApi {
    private final app.di4.SubcomponentApi subcomponent;

    public SessionUiApi(app.di4.SubcomponentApi subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public app.session.AuthRepository getSessionManager() {
        Object holder = app.lifecycle.ComponentCleanupHolder.instance.findComponent(new kotlin.jvm.functions.Function1<Object, Boolean>() {
            @Override
            public Boolean invoke(Object component) {
                return component instanceof app.di.ComponentHolder;
            }

            @Override
            public String toString() {
                return "ComponentHolder";
            }
        });
        return (app.session.AuthRepository) ((app.di.ComponentHolder) holder).getPresenterFactory();
    }

    @Override
    public SessionStore getPlaybackTracker() {
        return subcomponent.sessionStore();
    }
}
