/*
 * A no-argument function returning the payments server name: the URL stored in the SessionStore
 * when it is non-null, otherwise the default string resource read through the ResourceResolver.
 */
package app.di3;

import app.util4.ResourceResolver;
import app.session2.SessionStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.tw.R;

public final class PaymentsServerNameProvider extends Lambda implements Function0 {
    public final /* synthetic */ SessionStore corePreferences;
    public final /* synthetic */ ResourceResolver resourceResolver;

    public PaymentsServerNameProvider(SessionStore sessionStore, ResourceResolver resourceResolver) {
        super(0);
        this.corePreferences = sessionStore;
        this.resourceResolver = resourceResolver;
    }

    @Override
    public Object invoke() {
        String paymentsServerName = this.corePreferences.getPaymentsServerUrl();
        // Only null triggers the fallback; an empty stored string is returned as is.
        return paymentsServerName == null ? this.resourceResolver.getString(R.string.paymentsServerName_default) : paymentsServerName;
    }
}
