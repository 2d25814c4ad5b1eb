package player.state;

import a8.e_2;

import player.controls.TrackListener;
import app.player.mode.PlayerControlsMode;

import jm.l_2;

import km.k_2;

import yl.n_2;

/**
 * Per-listener step for notifyOf that passes the captured mode to each TrackListener through
 * onTrackSelected.
 */
public final class ModeNotifier extends k_2 implements l_2 {
    public final PlayerControlsMode $mode;

    public ModeNotifier(PlayerControlsMode playerControlsMode) {
        super(1);
        this.$mode = playerControlsMode;
    }

    @Override
    public Object invoke(Object obj) {
        TrackListener trackListener = (TrackListener) obj;
        e_2.k(trackListener, "$this$notifyOf");
        trackListener.onTrackSelected(this.$mode);
        return n_2.a;
    }
}
