package app.server;

import app.session2.SessionStore;
import app.util4.CacheManager;
import app.util4.ResourceResolver;

import ru.rt.video.app.tw.R;

/**
 * Tells which of the known backends the stored server addresses name. Discovery: 1 demo,
 * 2 preprod, 3 prod, 4 autotest, 5 any other (custom) address; an empty address is the default
 * discovery server. Payments: 1 prod, 2 test, 3 emulator; an unknown or empty address counts as
 * prod.
 */
public final class ServerSelectorImpl implements ServerSelector {
    public final SessionStore preferences;
    public final ResourceResolver resourceResolver;
    public final CacheManager cacheManager;

    public ServerSelectorImpl(SessionStore preferences, ResourceResolver resourceResolver, CacheManager cacheManager) {
        this.preferences = preferences;
        this.resourceResolver = resourceResolver;
        this.cacheManager = cacheManager;
    }

    @Override
    public int getDiscoveryServerType() {
        String url = this.preferences.getDiscoveryServerUrl();
        if (url == null || url.length() == 0) {
            url = this.resourceResolver.getString(R.string.discoveryServerName);
        }
        if (url.equals(this.resourceResolver.getString(R.string.discoveryServerName_demo))) {
            return 1;
        }
        if (url.equals(this.resourceResolver.getString(R.string.discoveryServerName_preprod))) {
            return 2;
        }
        if (url.equals(this.resourceResolver.getString(R.string.discoveryServerName_prod))) {
            return 3;
        }
        if (url.equals(this.resourceResolver.getString(R.string.discoveryServerName_autotest))) {
            return 4;
        }
        return 5;
    }

    @Override
    public int getPaymentsServerType() {
        String url = this.preferences.getPaymentsServerUrl();
        if (url != null && url.equals(this.resourceResolver.getString(R.string.paymentsServerName_test))) {
            return 2;
        }
        if (url != null && url.equals(this.resourceResolver.getString(R.string.paymentsServerName_emulator))) {
            return 3;
        }
        return 1;
    }
}
