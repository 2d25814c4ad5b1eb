package app.core;

import app.ui.support.ErrorMessageResolver;
import app.util4.ResourceResolver;
import auth.AuthApi;
import schedulers.RxSchedulers;

/**
 * The core graph's exposed bindings, read by the feature components that depend on it: resource
 * lookup, Rx schedulers, the mapper of errors to messages and the auth API.
 */
public interface CoreComponent {
    ResourceResolver getResourceResolver();

    RxSchedulers getRxSchedulers();

    ErrorMessageResolver getErrorMessageResolver();

    AuthApi getAuthApi();
}
