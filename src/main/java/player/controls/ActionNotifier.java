package player.controls;

import a8.e_2;

import jm.l_2;

import km.k_2;

import yl.n_2;

public final class ActionNotifier extends k_2 implements l_2 {
    /**
     * Holds no state, so one shared instance serves every notifyOf call.
     */
    public static final ActionNotifier instance = new ActionNotifier();

    public ActionNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ActionListener actionListener = (ActionListener) obj;
        e_2.k(actionListener, "$this$notifyOf");
        // ClickDispatcher action 1 sends this to playPauseClick listeners.
        actionListener.onAction();
        return n_2.a;
    }
}
