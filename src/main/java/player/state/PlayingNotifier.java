package player.state;

import a8.e_2;

import player.controls.ControlsVisibilityListener;

import jm.l_2;

import km.k_2;

import yl.n_2;

/**
 * Stateless per-listener step for notifyOf that calls onShown on each ControlsVisibilityListener.
 * Share INSTANCE.
 */
public final class PlayingNotifier extends k_2 implements l_2 {
    public static final PlayingNotifier INSTANCE = new PlayingNotifier();

    public PlayingNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ControlsVisibilityListener controlsVisibilityListener = (ControlsVisibilityListener) obj;
        e_2.k(controlsVisibilityListener, "$this$notifyOf");
        controlsVisibilityListener.onShown();
        return n_2.a;
    }
}
