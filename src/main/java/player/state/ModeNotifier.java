/*
 * One-argument callback passed to ListenerSet.notifyOf that hands a captured controls mode to each
 * listener's onTrackSelected and returns Unit.
 */
package player.state;

import kotlin.jvm.internal.Intrinsics;

import player.controls.TrackListener;
import app.player.mode.PlayerControlsMode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ModeNotifier extends Lambda implements Function1 {
    public final PlayerControlsMode $mode;

    public ModeNotifier(PlayerControlsMode playerControlsMode) {
        super(1);
        this.$mode = playerControlsMode;
    }

    @Override
    public Object invoke(Object obj) {
        // Each item of the notified set must be a TrackListener, or the cast throws.
        TrackListener trackListener = (TrackListener) obj;
        Intrinsics.checkNotNullParameter(trackListener, "$this$notifyOf");
        trackListener.onTrackSelected(this.$mode);
        return Unit.INSTANCE;
    }
}
