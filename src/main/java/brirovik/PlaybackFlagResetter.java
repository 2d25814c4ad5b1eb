package brirovik;

import com.tordaria.zabava.ui.playback.playlist.presenter.BriroVikPresenter;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rx completion action that clears the presenter's playbackFlag.
 */
public final class PlaybackFlagResetter implements Action {
    public final int kind;
    public final BriroVikPresenter presenter;

    public PlaybackFlagResetter(BriroVikPresenter tVPlayerPresenter, int i) {
        this.kind = i;
        this.presenter = tVPlayerPresenter;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so kind only picks a branch and any value gives the
        // same result.
        switch (this.kind) {
            case 0:
                BriroVikPresenter briroVikPresenter = this.presenter;
                Intrinsics.checkNotNullParameter((Object) briroVikPresenter, "this$0");
                briroVikPresenter.tracker.enabled = false;
                return;
            default:
                BriroVikPresenter briroVikPresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter((Object) briroVikPresenter2, "this$0");
                briroVikPresenter2.tracker.enabled = false;
                return;
        }
    }
}
