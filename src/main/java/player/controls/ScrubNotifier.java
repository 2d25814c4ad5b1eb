package player.controls;

import a8.e_2;

import jm.l_2;

import km.k_2;

import yl.n_2;

public final class ScrubNotifier extends k_2 implements l_2 {
    /**
     * Holds no state, so one shared instance serves every notifyOf call.
     */
    public static final ScrubNotifier instance = new ScrubNotifier();

    public ScrubNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        SkipListener skipListener = (SkipListener) obj;
        e_2.k(skipListener, "$this$notifyOf");
        // ClickDispatcher action 2 sends this to skip-control listeners.
        skipListener.onSkipForward();
        return n_2.a;
    }
}
