package app.player.ads;

import vk.p_2;

public interface AdsEnabledSource {
    /**
     * Whether ads are enabled, as Boolean values wrapped in p_2.
     */
    p_2<Boolean> getAdsEnabled();
}
