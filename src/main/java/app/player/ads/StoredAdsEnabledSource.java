package app.player.ads;

import ads.AdsRequestConfig;
import io.reactivex.Single;

/**
 * Whether ads are enabled, from the stored ad settings: the advertising settings the app fetches at
 * start (ads.AdvertisingRepository.getAdsConfig) store the ad API key, and clear it when the account
 * gets no ads; ads are on while a key is stored.
 */
public final class StoredAdsEnabledSource implements AdsEnabledSource {
    private final AdsRequestConfig adsRequestConfig;

    public StoredAdsEnabledSource(AdsRequestConfig adsRequestConfig) {
        this.adsRequestConfig = adsRequestConfig;
    }

    @Override
    public Single<Boolean> getAdsEnabled() {
        return Single.fromCallable(() -> {
            String apiKey = adsRequestConfig.getApiKey();
            return apiKey != null && !apiKey.isEmpty();
        });
    }
}
