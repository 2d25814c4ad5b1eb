package splash;

import dagger.internal.Preconditions;

import ui.splash.di.SplashComponent;
import ui.splash.di.SplashInjector;
import ui.splash.di.SplashInjectorImpl;

/**
 * Builds the splash screen's injector from the activity's component, which supplies the splash
 * dependencies. The screen's module holds no state.
 */
public final class DaggerSplashComponent {
    private DaggerSplashComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SplashComponent splashDependencies;

        private Builder() {
        }

        public Builder splashDependencies(SplashComponent splashDependencies) {
            this.splashDependencies = Preconditions.checkNotNull(splashDependencies);
            return this;
        }

        /** Throws IllegalStateException when the dependencies were not set. */
        public SplashInjector build() {
            Preconditions.checkBuilderRequirement(splashDependencies, SplashComponent.class);
            return new SplashInjectorImpl(new Object(), splashDependencies);
        }
    }
}
