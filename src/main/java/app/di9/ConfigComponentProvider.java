/*
 * Supplies ConfigComponent's ServiceItemListener by reading the supplier from the SettingsHolder
 * on each call, checking that field for null, then rejecting a null listener with a
 * NullPointerException.
 */
package app.di9;

import dagger.internal.Preconditions;
import app.listener.ConfigComponent;
import app.listener.ServiceItemListener;
import app.di10.SettingsHolder;
import app.di10.SettingsSupplier;

import java.util.Objects;

public final class ConfigComponentProvider implements ConfigComponent {
    public final SettingsHolder configHolder;

    public ConfigComponentProvider(final SettingsHolder configHolder,
                          final ConfigBuilder configBuilder) {
        this.configHolder = configHolder;
    }

    @Override public final ServiceItemListener getServiceItemListener() {
        final SettingsSupplier settingsSupplier = configHolder.settings;
        // Fails here when the holder's settings field is null.
        Preconditions.checkNotNull(settingsSupplier);
        final ServiceItemListener listener = settingsSupplier.getSettings();
        Objects.requireNonNull(listener, "Cannot return null from a non-@Nullable component method");
        return listener;
    }
}
