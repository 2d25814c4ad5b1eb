/*
 * Step run once a channel is prepared: it refreshes the presenter's controls, then runs the
 * caller's doAfterPrepare with the presenter as the view.
 */
package app.player.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreparedCallback extends Lambda implements Function0 {

    public final ChannelPlaybackPresenter channelPresenter;
    public final Function1<ExtendedPlayerView, Unit> doAfterPrepare;

    public PreparedCallback(final ChannelPlaybackPresenter presenter,
                            final Function1<? super ExtendedPlayerView, Unit> doAfterPrepare) {
        super(0);
        this.channelPresenter = presenter;
        // The cast drops the wildcard; the function is only ever given the presenter.
        this.doAfterPrepare = (Function1<ExtendedPlayerView, Unit>)doAfterPrepare;
    }

    @Override
    public Object invoke() {
        // The controls are refreshed before doAfterPrepare runs.
        this.channelPresenter.refreshControls();
        this.doAfterPrepare.invoke(channelPresenter);
        return Unit.INSTANCE;
    }
}
