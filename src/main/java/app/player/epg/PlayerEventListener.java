/*
 * Forwards each ad event from a player to the owning ChannelPlayerPresenter's handleAdEvent, while
 * ad errors are ignored.
 */
package app.player.epg;

import app.player.core.PlayerAdEventsListener;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

public final class PlayerEventListener implements PlayerAdEventsListener {

    /**
     * One instance per presenter, created on first use through the presenter's adListener.
     */
    public final ChannelPlayerPresenter presenter;

    public PlayerEventListener(final ChannelPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAdError(AdErrorEvent event) {}

    @Override
    public void onAdEvent(AdEvent event) {
        final ChannelPlayerPresenter channelPlayerPresenter = this.presenter;
        final int state = ChannelPlayerPresenter.DEFAULT_STATE;
        channelPlayerPresenter.handleAdEvent(event);
    }
}
