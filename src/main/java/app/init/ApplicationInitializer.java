/*
 * Contract for code that sets up the application and reports a string result through a callback.
 */
package app.init;

import android.app.Application;

public interface ApplicationInitializer {
    void initialize(Application application, StringResultCallback callback);
}
