/*
 * Function0 that playPrepared stores as the glue's pendingAction. When invoked, it refreshes the
 * glue's controls before handing the glue to the caller's doAfterPrepare callback.
 */
package karaoke.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PrepareAndRunAction extends Lambda implements Function0 {
    public final KaraokePlaybackFragment fragment;

    public final Function1<KaraokePlaybackFragment, Unit> doAfterPrepare;

    public PrepareAndRunAction(KaraokePlaybackFragment karaokePlaybackFragment, Function1<? super KaraokePlaybackFragment, Unit> function1) {
        super(0);
        this.fragment = karaokePlaybackFragment;
        this.doAfterPrepare = (Function1<KaraokePlaybackFragment, Unit>) function1;
    }

    @Override
    public final Object invoke() {
        this.fragment.refreshControls();
        this.doAfterPrepare.invoke(this.fragment);
        return Unit.INSTANCE;
    }
}
