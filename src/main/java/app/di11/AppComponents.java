/*
 * Declares accessors for the app-wide resource resolver, remote API client and session store.
 */
package app.di11;

import app.util4.ResourceResolver;

import ru.rt.video.app.api.IRemoteApi;

import app.session2.SessionStore;

public interface AppComponents {
    ResourceResolver getResourceResolver();

    IRemoteApi getRemoteApi();

    SessionStore getSessionStore();
}
