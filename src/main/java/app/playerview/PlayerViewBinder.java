/*
 * Implements PlayerDelegateHost over a WinkPlayerView: the constructor takes the main, tv and ad
 * listener groups from the view, and the two with methods hand a delegate to the given block. The
 * delegates are public fields that the constructor does not set, so they must be assigned before
 * either with method is called.
 */
package app.playerview;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import player.controls.PlayerControlListeners;
import player.controls.PlayerViewControl;
import player.controls.ProgressHolder;
import player.controls.SecondaryListeners;
import player.controls.SubtitleListener;

import ru.rt.video.player.view.WinkPlayerControlView;
import ru.rt.video.player.view.WinkPlayerView;

public final class PlayerViewBinder implements PlayerDelegateHost {

    public final PlayerControlListeners listeners;
    public final ProgressHolder tvListeners;
    public final SecondaryListeners adListeners;
    public PlayerViewControl playerViewDelegate;
    public SubtitleListener playerControlViewDelegate;

    public PlayerViewBinder(WinkPlayerView playerView, WinkPlayerControlView playerControlView) {
        // The three listener references are fetched once here and kept in final fields.
        this.listeners = playerView.getListeners();
        this.tvListeners = playerView.getTvListeners();
        this.adListeners = playerView.getAdListeners();
    }

    @Override
    public final PlayerControlListeners getListeners() {
        return this.listeners;
    }

    @Override
    public final SecondaryListeners getAdListeners() {
        return this.adListeners;
    }

    @Override
    public final void withPlayerViewDelegate(Function1 function1) {
        PlayerViewControl delegate = this.playerViewDelegate;
        // While the delegate is unset, function1 is never invoked. Intrinsics.u is called instead, and if
        // it returns, throw null raises a NullPointerException.
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewDelegate");
            throw null;
        }
        // The block runs synchronously on the caller's thread with the current delegate, and its
        // Unit result is discarded.
        function1.invoke(delegate);
    }

    @Override
    public final void withPlayerControlViewDelegate(Function1 function1) {
        SubtitleListener delegate = this.playerControlViewDelegate;
        // Same guard as withPlayerViewDelegate, with playerControlViewDelegate named in the
        // uninitialized-property exception.
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerControlViewDelegate");
            throw null;
        }
        function1.invoke(delegate);
    }
}
