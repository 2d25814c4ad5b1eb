/*
 * Hand-assembled Dagger-style component that supplies a UiState through
 * MediaProvider.getDataSource. The constructor wires a Context provider from the app component and
 * a ConnectionUtils provider from the core component into a PresenterProvider. It then wraps that
 * provider in DoubleCheck, so the UiState is created once and reused by every later call. The
 * nested providers fetch their value from a parent component on each get and reject null.
 */
package component;

import android.content.Context;



import app.di4.AppComponent;
import app.di4.SubcomponentApi;

import java.util.Objects;

import player.MediaProvider;

import app.di.providers.PresenterProvider;

import tv.ConnectionUtils;

import app.ui.support.UiState;

import dagger.internal.DoubleCheck;

import update.AppDependencies;

import javax.inject.Provider;

public final class DependencyComponent implements MediaProvider {
    public final AppComponent appModule;
    public final SubcomponentApi networkModule;
    public final AppDependencies cacheModule;
    public Provider<Context> contextProvider;
    public Provider<ConnectionUtils> resourceProvider;
    public Provider<UiState> modelProvider;

    public DependencyComponent(app.di13.UiModule caseIndex, AppComponent appModule, SubcomponentApi network, AppDependencies cache, app.di8.AppComponent core) {
        this.appModule = appModule;
        this.networkModule = network;
        this.cacheModule = cache;
        this.contextProvider = new ContextProvider(appModule);
        this.resourceProvider = new ResourceProvider(core);
        Provider<UiState> presenterProvider = new PresenterProvider(caseIndex, this.contextProvider, this.resourceProvider, null);
        Object uninitialized = null;
        // DoubleCheck memoizes the first get, so every getDataSource call returns the same UiState
        // instance. A provider that is already a DoubleCheck is used as is rather than wrapped
        // twice.
        this.modelProvider = presenterProvider instanceof DoubleCheck ? presenterProvider : DoubleCheck.provider(presenterProvider);
    }

    @Override
    public UiState getDataSource() {
        return this.modelProvider.get();
    }

    /**
     * Adapts the core component's getCore accessor to a javax.inject Provider, so
     * PresenterProvider can pull ConnectionUtils on demand.
     */
    public static final class ResourceProvider implements Provider<ConnectionUtils> {
        public final app.di8.AppComponent coreComponent;

        public ResourceProvider(app.di8.AppComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public ConnectionUtils get() {
            ConnectionUtils connectionUtils = this.coreComponent.getCore();
            // Fails fast with NullPointerException if the core component returns null, instead of
            // handing null on to the UiState being built.
            Objects.requireNonNull(connectionUtils, "Cannot return null from a non-@Nullable component method");
            return connectionUtils;
        }
    }

    public static final class ContextProvider implements Provider<Context> {
        public final AppComponent appComponent;

        public ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            // Applies the same null guard as ResourceProvider, here on the app component's
            // context.
            Context context = this.appComponent.context();
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }
}
