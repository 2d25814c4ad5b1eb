package key;

import app.di10.SettingsHolder;

import kotlin.jvm.functions.Function1;

/**
 * Registry filter that picks the settings component ({@link SettingsHolder}); its toString names
 * the wanted type for the registry's "not found" message.
 */
public final class DependencyKey implements Function1<Object, Boolean> {
    @Override
    public Boolean invoke(Object component) {
        return component instanceof SettingsHolder;
    }

    @Override
    public String toString() {
        return "SettingsHolder";
    }
}
