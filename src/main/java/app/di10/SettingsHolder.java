/*
 * Holds a mutable SettingsSupplier reference that other code assigns and reads.
 */
package app.di10;

public final class SettingsHolder {

    public SettingsSupplier settings;

}
