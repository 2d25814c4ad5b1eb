/*
 * Callback for ad errors and other ad events from the IMA SDK.
 */
package app.player.core;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

public interface PlayerAdEventsListener {
    void onAdError(AdErrorEvent adErrorEvent);

    void onAdEvent(AdEvent adEvent);
}
