/*
 * Seeks the presenter to an absolute time, run as a callback by
 * ChannelPlaybackPresenter.runWithCurrentChannel with the channel and the tracker's current
 * programme. A time at or after now, or any time on a channel without pause-live, only resets the
 * controls with the seek hint. A time in the past stores the negative offset in the tracker and
 * restarts playback with mask 4.
 */
package app.player.epg;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import time.ServerTimeState;

public final class SeekToPositionAction extends Lambda implements Function1 {
    public final long $position;
    public final ChannelPlaybackPresenter this$0;

    public SeekToPositionAction(long position, ChannelPlaybackPresenter presenter) {
        super(1);
        this.$position = position;
        this.this$0 = presenter;
    }

    @Override
    public Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Channel channel = (Channel) pair.component1();
        Epg epg = (Epg) pair.component2();
        long seekTime = 0;
        // The offset stays 0 without pause-live, which selects the controls reset. For example, a
        // position 60 s before now gives -60 000 and restarts the stream.
        if (channel.isPauseLiveEnable()) {
            long position = this.$position;
            seekTime = position - ServerTimeState.now();
        }
        ChannelPlaybackPresenter channelPlaybackPresenter = this.this$0;
        long position = this.$position;
        String seekHint = channelPlaybackPresenter.getSeekHint(position);
        if (seekTime >= 0) {
            ExtendedPlayerView.ExtendedPlayerViewDefaults.setControlsWithDefaults(this.this$0, false, seekHint, 1, null);
        }
        else {
            this.this$0.epgTracker.updatePosition(seekTime, false);
            ChannelPlaybackPresenter.startPlaybackStatic(this.this$0, channel, epg, null, seekHint, true, 4);
        }
        return Unit.INSTANCE;
    }
}
