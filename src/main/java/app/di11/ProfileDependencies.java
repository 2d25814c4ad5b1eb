package app.di11;

import app.session2.SessionStore;
import app.util4.ResourceResolver;

import ru.rt.video.app.api.IRemoteApi;

/** What the profile component needs: the resolver and settings of the app subcomponent, the API of the API component. */
public final class ProfileDependencies implements AppComponents {
    private final app.di4.SubcomponentApi app;
    private final app.di3.AppComponent api;

    public ProfileDependencies(app.di4.SubcomponentApi app, app.di3.AppComponent api) {
        this.app = app;
        this.api = api;
    }

    @Override
    public ResourceResolver getResourceResolver() {
        return app.resourceResolver();
    }

    @Override
    public IRemoteApi getRemoteApi() {
        return api.getRemoteApi();
    }

    @Override
    public SessionStore getSessionStore() {
        return app.appSettings();
    }
}
