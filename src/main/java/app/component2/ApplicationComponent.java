/*
 * Declares the app-wide services a component hands out: the remote API, resources, session,
 * schedulers, profile and age-level access, bundle-argument writing and the UI events source.
 */
package app.component2;

import ru.rt.video.app.api.IRemoteApi;

import app.util4.ResourceResolver;

import profile.ProfileApi;

import schedulers.RxSchedulers;

import session.SessionStore;

import app.args.BundleArgsWriter;

import app.events2.UiEventsSource;

import profile.AgeLevelApi;

public interface ApplicationComponent {

    IRemoteApi getRemoteApi();

    ResourceResolver getResourceResolver();

    SessionStore getSessionStore();

    RxSchedulers getRxSchedulers();

    ProfileApi getProfileApi();

    BundleArgsWriter getBundleArgsWriter();

    UiEventsSource getUiEventsSource();

    AgeLevelApi getAgeLevelApi();
}
