/*
 * Exposes the IntentFactory that callers obtain through getConfig.
 */
package app.di10;

import app.navigation.IntentFactory;

public interface ConfigSupplier {

    IntentFactory getConfig();

}
