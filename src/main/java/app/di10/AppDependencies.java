package app.di10;

import update.UpdateAppReceiverInjector;

/**
 * Combines three contracts so that one object can satisfy them all.
 */
public interface AppDependencies extends UpdateAppReceiverInjector, PreferencesSupplier, ConnectivityProvider, TvDependencies { void inject(app.startup3.TvApplication application);

    /** The screens' app component that the application registers (its modules, without a screen). */
    default app.refill.AppComponent appComponent() {
        return (app.refill.AppComponent) app.lifecycle.ComponentCleanupHolder.instance.findComponent(new kotlin.jvm.functions.Function1<Object, Boolean>() {
            @Override
            public Boolean invoke(Object component) {
                return component instanceof app.refill.AppComponent;
            }

            @Override
            public String toString() {
                return "AppComponent";
            }
        });
    }

    /** A new screen component for the bundle's activity, from the screens' app component that the application registers. */
    default app.refill.AppComponent.ScreenComponent screenComponent(bundle.ProviderBundle providerBundle) {
        return appComponent().screenComponent(providerBundle);
    }
}
