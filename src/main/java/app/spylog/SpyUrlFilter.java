/*
 * Filters logged HTTP exchanges by whether the URL contains the spy server URL from the store's
 * discover services. Type 0, set by the AppSessionStore constructor, logs only matching URLs. Type
 * 1, set by the SessionStore constructor, logs only the rest.
 */
package app.spylog;

import android.text.TextUtils;

import app.log.ApiLogBuffer;
import app.logging.LoggingInterceptor;
import app.session2.SessionStore;
import app.storage.AppSessionStore;

/**
 * Type 0 passes on only requests to the spy server, type 1 passes on all other requests.
 */
public class SpyUrlFilter extends LoggingInterceptor {
    public final int type;
    /**
     * Holds an AppSessionStore for type 0 or a SessionStore for type 1. logRequest casts the store
     * according to type, so the two must stay paired.
     */
    public Object store;

    @Override
    public void logRequest(String method, String url, String requestHeaders, String requestBody, String responseBody, int responseCode, String responseHeaders, boolean isSuccessful) {
        switch (this.type) {
            default:                            break;
            case 0: {
                String spyServerUrl = ((AppSessionStore)this.store).getDiscoverServices().getSpyServerUrl();
                // When no spy server URL is set (null or empty), type 0 logs nothing.
                if (TextUtils.isEmpty(spyServerUrl) || !url.contains(spyServerUrl)) return;
                this.logger.logRecord(method, url, requestHeaders, requestBody, responseBody, responseCode, responseHeaders, isSuccessful);
                return;
            }
        }
        // Type 1 reaches here through the default break. When no spy server URL is set, every
        // request is logged.
        String spyServerUrl = ((SessionStore)this.store).getDiscoverServices().getSpyServerUrl();
        if (TextUtils.isEmpty(spyServerUrl) || !url.contains(spyServerUrl)) {
            this.logger.logRecord(method, url, requestHeaders, requestBody, responseBody, responseCode, responseHeaders, isSuccessful);
        }
    }

    public SpyUrlFilter(AppSessionStore appSessionStore, SpyLogBuffer spyLogBuffer) {
        super(spyLogBuffer);
        this.store = appSessionStore;
        this.type = 0;
    }

    public SpyUrlFilter(SessionStore sessionStore, ApiLogBuffer apiLogBuffer) {
        super(apiLogBuffer);
        this.store = sessionStore;
        this.type = 1;
    }
}
