package application;

import android.app.Application;

import app.refill.AppComponent;

/**
 * Base of the app's Application: registers the component providers on start and holds the app
 * component, built once from the dependencies the app sets.
 */
public abstract class BaseTvApplication extends Application {
    public AppComponent.Dependencies tvAppDependencies;
    public AppComponent tvAppComponent;

    /** Subclasses register their component providers here, then call super. */
    public synchronized void registerComponentProviders() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerComponentProviders();
    }

    /** The app component; built on first call from {@link #tvAppDependencies}, which must be set. */
    public synchronized AppComponent getTvAppComponent() {
        if (tvAppComponent == null) {
            if (tvAppDependencies == null) {
                throw new IllegalStateException(AppComponent.Dependencies.class.getCanonicalName() + " must be set");
            }
            tvAppComponent = new AppComponent(tvAppDependencies);
        }
        return tvAppComponent;
    }
}
