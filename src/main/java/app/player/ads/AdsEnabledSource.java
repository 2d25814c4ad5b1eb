package app.player.ads;

import io.reactivex.Single;

public interface AdsEnabledSource {
    /**
     * Whether ads are enabled, as Boolean values wrapped in Single.
     */
    Single<Boolean> getAdsEnabled();
}
