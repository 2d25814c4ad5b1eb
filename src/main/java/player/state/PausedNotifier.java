package player.state;

import a8.e_2;

import player.controls.ControlsVisibilityListener;

import jm.l_2;

import km.k_2;

import yl.n_2;

/**
 * Stateless per-listener step for notifyOf that calls onHidden on each ControlsVisibilityListener.
 * Share INSTANCE.
 */
public final class PausedNotifier extends k_2 implements l_2 {
    public static final PausedNotifier INSTANCE = new PausedNotifier();

    public PausedNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ControlsVisibilityListener controlsVisibilityListener = (ControlsVisibilityListener) obj;
        e_2.k(controlsVisibilityListener, "$this$notifyOf");
        controlsVisibilityListener.onHidden();
        return n_2.a;
    }
}
