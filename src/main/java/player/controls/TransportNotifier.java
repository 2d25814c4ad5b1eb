package player.controls;

import a8.e_2;

import jm.l_2;

import km.k_2;

import yl.n_2;

public final class TransportNotifier extends k_2 implements l_2 {
    /**
     * Holds no state, so one shared instance serves every notifyOf call.
     */
    public static final TransportNotifier instance = new TransportNotifier();

    public TransportNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TransportListener transportListener = (TransportListener) obj;
        e_2.k(transportListener, "$this$notifyOf");
        // ClickDispatcher action 4 sends this to additional-control listeners.
        transportListener.onStart();
        return n_2.a;
    }
}
