/*
 * Implements CoreComponent by forwarding each accessor to one of three collaborators given to the
 * constructor. Every result passes through Objects.requireNonNull, so a null from a collaborator
 * fails at once with a NullPointerException carrying the shown message.
 */
package app.component;

import app.components.ServiceComponent;
import app.core.CoreComponent;
import app.di.ComponentHolder;
import app.di4.SubcomponentApi;
import schedulers.RxSchedulers;
import app.ui.support.ErrorMessageResolver;

import auth.AuthApi;

import java.util.Objects;

import app.util4.ResourceResolver;

public final class AppComponent implements CoreComponent {
    public final ComponentHolder settings;
    public final app.di8.AppComponent cacheFactory;
    public final SubcomponentApi coreComponent;
    /**
     * The ServiceComponent argument is not kept. The other three arguments back the accessors
     * below, and the field names do not describe what each one supplies.
     */
    public AppComponent(ServiceComponent serviceComponent, SubcomponentApi st, app.di8.AppComponent cacheFactory, ComponentHolder componentHolder) {
        this.settings = componentHolder;
        this.cacheFactory = cacheFactory;
        this.coreComponent = st;
    }
    @Override
    public ResourceResolver getResourceResolver() {
        return Objects.requireNonNull(this.coreComponent.resourceResolver(), "Cannot return null from a non-@Nullable component method");
    }
    @Override
    public RxSchedulers getRxSchedulers() {
        // The schedulers come from the cacheFactory collaborator's getAnalytics(), not from
        // coreComponent.
        return Objects.requireNonNull(this.cacheFactory.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
    @Override
    public ErrorMessageResolver getErrorMessageResolver() {
        return Objects.requireNonNull(this.coreComponent.errorMessageResolver(), "Cannot return null from a non-@Nullable component method");
    }
    @Override
    public AuthApi getAuthApi() {
        return Objects.requireNonNull(this.settings.getRouterFactory(), "Cannot return null from a non-@Nullable component method");
    }
}
