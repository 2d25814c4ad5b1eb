package player.controls;

import a8.e_2;

import jm.l_2;

import km.k_2;

import yl.n_2;

public final class TransportStopNotifier extends k_2 implements l_2 {
    /**
     * Holds no state, so one shared instance serves every notifyOf call.
     */
    public static final TransportStopNotifier instance = new TransportStopNotifier();

    public TransportStopNotifier() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TransportListener transportListener = (TransportListener) obj;
        e_2.k(transportListener, "$this$notifyOf");
        // ClickDispatcher sends this for every action code other than 0 to 4.
        transportListener.onStop();
        return n_2.a;
    }
}
