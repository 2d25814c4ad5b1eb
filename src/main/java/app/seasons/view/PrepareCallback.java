/*
 * Zero-argument callback that startPlayback stores as the presenter's pendingAction before
 * preparing the player. When invoked it first relabels the controls through onControlsUpdated,
 * then runs the caller's doAfterPrepare with the same presenter, and returns Unit.
 */
package app.seasons.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PrepareCallback extends Lambda implements Function0 {
    public final PlaybackPresenter playbackPresenter;
    public final Function1<? super PlaybackPresenter, Unit> doAfterPrepare;

    public PrepareCallback(PlaybackPresenter playbackPresenter, Function1<? super PlaybackPresenter, Unit> doAfterPrepare) {
        super(0);
        this.playbackPresenter = playbackPresenter;
        this.doAfterPrepare = doAfterPrepare;
    }

    @Override
    public Object invoke() {
        PlaybackPresenter presenter = this.playbackPresenter;
        presenter.onControlsUpdated();
        this.doAfterPrepare.invoke(this.playbackPresenter);
        return Unit.INSTANCE;
    }
}
