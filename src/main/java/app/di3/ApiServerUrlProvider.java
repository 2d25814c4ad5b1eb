/*
 * A no-argument function that reads the API server URL from the SessionStore's discover-services
 * data each time it is invoked, so callers see the value stored at call time.
 */
package app.di3;

import app.session2.SessionStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServerUrlProvider extends Lambda implements Function0 {
    public final /* synthetic */ SessionStore corePreferences;

    public ApiServerUrlProvider(SessionStore sessionStore) {
        super(0);
        this.corePreferences = sessionStore;
    }

    @Override
    public Object invoke() {
        return this.corePreferences.getDiscoverServices().getApiServerUrl();
    }
}
