package app.di10;

import update.UpdateAppReceiverInjector;

/**
 * Combines three contracts so that one object can satisfy them all.
 */
public interface AppDependencies extends UpdateAppReceiverInjector, PreferencesSupplier, ConnectivityProvider, TvDependencies { void inject(app.startup3.TvApplication application);
}
