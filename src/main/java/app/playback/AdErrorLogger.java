/*
 * Singleton listener for ad errors from the Interactive Media Ads SDK; each error event has its
 * AdError logged at error level through Logger2.
 */
package app.playback;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import logging.Logger2;

public final class AdErrorLogger implements AdErrorEvent.AdErrorListener {
    public static final AdErrorLogger INSTANCE = new AdErrorLogger();

    @Override
    public final void onAdError(AdErrorEvent onAdError) {
        int i = AbstractPlayerPresenter.$r8$clinit;
        Logger2.INSTANCE.e(onAdError.getError());
    }
}
