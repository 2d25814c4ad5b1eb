/*
 * Fills a HomeScreenChannelsUpdateService's tvPreferences field with the LastActivityStore taken
 * from the PreferencesSupplier given at construction.
 */
package app.homescreen;

import com.tordaria.zabava.ui.homescreenchannel.worker.HomeScreenChannelsUpdateService;

import app.di10.PreferencesSupplier;
import app.ui.support.LastActivityStore;

import java.util.Objects;

public final class HomeScreenChannelsUpdateServiceInjector implements ServiceInjector {
    public final PreferencesSupplier provider;

    public HomeScreenChannelsUpdateServiceInjector(PreferencesSupplier provide, InjectorModule injectorModule) {
        this.provider = provide;
    }

    @Override
    public void injectService(HomeScreenChannelsUpdateService service) {
        LastActivityStore store = provider.getPreferencesStore();
        // A null store throws here, so the service field is never assigned null.
        Objects.requireNonNull(store, "Cannot return null from a non-@Nullable component method");
        service.tvPreferences = store;
    }
}
