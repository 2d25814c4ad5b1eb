package app.player.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConditionalHideAction extends Lambda implements Function1 {

    public final ChannelPlaybackPresenter channelPresenter;

    public ConditionalHideAction(final ChannelPlaybackPresenter presenter) {
        super(1);
        this.channelPresenter = presenter;
    }

    /**
     * Only while the epg tracker is paused (as the prepare leaves it) is PlayerStopAction, which
     * plays, passed to runWhenReady. Otherwise nothing happens.
     */
    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((ExtendedPlayerView) o, "$this$null");
        if (channelPresenter.epgTracker.isPaused()) {
            channelPresenter.doIfPlayerReady(PlayerStopAction.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
