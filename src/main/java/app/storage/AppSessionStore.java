/*
 * Read access to the session and device state used by repositories, such as region, tokens,
 * profile, language and time offsets.
 */
package app.storage;

import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;

/**
 * Session state for requests. setLaunchDeepLink is its only mutator.
 */
public abstract interface AppSessionStore {
    /**
     * Read on every by-name and by-id media view request in ContentRepository and
     * MediaViewFetcher, so its value at request time selects the region.
     */
    public abstract int getRegionId();

    public abstract String getDeviceToken();

    public abstract DiscoverServicesResponse getDiscoverServices();

    public abstract long getLastUpdateTime();

    public abstract String getSessionId();

    public abstract String getLanguage();

    public abstract String getUserAgent();

    public abstract String getTestUserFlag();

    public abstract int getServerTimeOffset();

    public abstract String getProfileId();

    public abstract void setLaunchDeepLink(String deepLink);

    public abstract Integer getSelectedProfileId();

    public abstract int getTimeZoneOffset();

    public abstract boolean isParentalControlEnabled();

    public abstract boolean isTestUser();
}
