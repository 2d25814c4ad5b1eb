/*
 * Keeps no state; its constructor takes a settings holder and builder.
 */
package app.di9;

import app.di10.SettingsHolder;

public final class ModuleFactory {
    public ModuleFactory(SettingsHolder configHolder, final FactoryBuilder factoryBuilder) {
    }
}
