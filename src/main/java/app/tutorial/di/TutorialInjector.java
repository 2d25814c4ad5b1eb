/*
 * Injects a TutorialFragment by hand. It pulls an analytics event sender, a resource resolver and
 * a service item listener from three component objects, and throws NullPointerException as soon as
 * any of them returns null. It then builds a TutorialPresenter from those three values and stores
 * it, together with a second resolver lookup, in the fragment's fields. The nested Builder gathers
 * the three components, rejecting null in each setter and rejecting unset components in build().
 * It also supplies a fresh AppModule, which inject only null-checks.
 */
package app.tutorial.di;

import app.analytic.AnalyticEventSender;
import app.di4.SubcomponentApi;
import modules.AppModule;
import app.analytics.di.AnalyticComponentProvider;
import app.listener.ConfigComponent;
import app.listener.ServiceItemListener;

import java.util.Objects;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw.feature.tutorial.presenter.TutorialPresenter;
import ru.rt.video.app.tw.feature.tutorial.view.TutorialFragment;

public final class TutorialInjector implements TutorialMembersInjector {
    public final AppModule dependencies;
    public final AnalyticComponentProvider resourceProvider;
    public final SubcomponentApi contentComponent;
    public final ConfigComponent analyticsComponent;

    @Override
    public void inject(final TutorialFragment instance) {
        final AppModule appModule = dependencies;
        final AnalyticEventSender analyticEventSender = resourceProvider.getAnalyticManager();
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        final ResourceResolver resourceResolver = contentComponent.resourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        final ServiceItemListener serviceItemListener = analyticsComponent.getServiceItemListener();
        Objects.requireNonNull(serviceItemListener, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(appModule);
        // The presenter is assigned only after all three dependencies have passed their null
        // checks, so a failing component leaves the fragment's presenter untouched.
        instance.presenter = new TutorialPresenter(analyticEventSender, resourceResolver, serviceItemListener);

        // The resolver is requested from the component a second time rather than reusing the
        // earlier local, so the fragment gets whatever this second call returns.
        final ResourceResolver fragmentResolver = contentComponent.resourceResolver();

        Objects.requireNonNull(fragmentResolver, "Cannot return null from a non-@Nullable component method");
        instance.resourceResolver = fragmentResolver;
    }

    /**
     * The builder argument is accepted but not stored; all state comes from the four component
     * parameters.
     */
    public TutorialInjector(final AppModule dependencies, final AnalyticComponentProvider resourceProvider, final SubcomponentApi contentComponent, final ConfigComponent analyticsComponent, final Builder builder) {
        this.dependencies = dependencies;
        this.resourceProvider = resourceProvider;
        this.contentComponent = contentComponent;
        this.analyticsComponent = analyticsComponent;
    }

    /**
     * Collects the three components and builds the injector; every component must be set.
     */
    public static final class Builder {
        public AnalyticComponentProvider resourceProvider;
        public SubcomponentApi contentComponent;
        public ConfigComponent analyticsComponent;

        public Builder analyticComponentProvider(AnalyticComponentProvider provider) {
            this.resourceProvider = Objects.requireNonNull(provider);
            return this;
        }

        public Builder subcomponentApi(SubcomponentApi component) {
            this.contentComponent = Objects.requireNonNull(component);
            return this;
        }

        public Builder configComponent(ConfigComponent component) {
            this.analyticsComponent = Objects.requireNonNull(component);
            return this;
        }

        public TutorialMembersInjector build() {
            Objects.requireNonNull(this.resourceProvider, "AnalyticComponentProvider must be set");
            Objects.requireNonNull(this.contentComponent, "SubcomponentApi must be set");
            Objects.requireNonNull(this.analyticsComponent, "ConfigComponent must be set");
            // Each build() call creates its own AppModule and a new injector, so injectors built
            // from one Builder do not share a module.
            return new TutorialInjector(new AppModule(), this.resourceProvider, this.contentComponent, this.analyticsComponent, this);
        }
    }
}
