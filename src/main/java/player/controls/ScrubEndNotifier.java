package player.controls;

import a8.e_2;

import jm.l_2;

import km.k_2;

import yl.n_2;

public final class ScrubEndNotifier extends k_2 implements l_2 {
    /**
     * Holds no state, so one shared instance serves every notifyOf call.
     */
    public static final ScrubEndNotifier instance = new ScrubEndNotifier();

    public ScrubEndNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        SkipListener skipListener = (SkipListener) obj;
        e_2.k(skipListener, "$this$notifyOf");
        // ClickDispatcher action 3 sends this to skip-control listeners.
        skipListener.onSkipBackward();
        return n_2.a;
    }
}
