/*
 * Hooks component cleanup into app startup by registering activity lifecycle callbacks that pass
 * removed component keys to the given callback.
 */
package app.lifecycle;

import android.app.Application;

import app.init.ApplicationInitializer;
import app.init.StringResultCallback;

public final class ComponentCleanupRegistrar implements ApplicationInitializer {

    @Override
    public void initialize(Application application, StringResultCallback removeComponentCallback) {
        application.registerActivityLifecycleCallbacks(
                new ComponentCleanupActivityCallbacks(removeComponentCallback)
        );
    }

}
