/*
 * Step that moves playback to the start time of one programme. It reports a rewind to the
 * presenter's playerControls listener when one is set, then seeks.
 */
package app.player.epg;

import app.analytic.data.WatchingEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Epg;

public final class SeekToEpgStartAction extends Lambda implements Function0 {

    public final ChannelPlaybackPresenter channelPresenter;
    public final Epg epg;

    public SeekToEpgStartAction(final ChannelPlaybackPresenter channelPlaybackPresenter, final Epg epg) {
        super(0);
        this.channelPresenter = channelPlaybackPresenter;
        this.epg = epg;
    }

    @Override
    public Object invoke() {
        final WatchingEventListener listener =
            channelPresenter.playerControls;
        // With no listener set the rewind goes unreported, but the seek still happens.
        if (listener != null) {
            listener.rewind();
        }
        // The seek comes after the rewind report.
        this.channelPresenter.seekToPosition(this.epg.getStartTime().getTime());
        return Unit.INSTANCE;
    }
}
