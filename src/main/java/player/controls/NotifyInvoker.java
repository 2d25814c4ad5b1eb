package player.controls;

import a8.e_2;

import jm.l_2;

import km.k_2;

import yl.n_2;

public final class NotifyInvoker extends k_2 implements l_2 {
    /**
     * Holds no state, so one shared instance serves every notifyOf call.
     */
    public static final NotifyInvoker instance = new NotifyInvoker();

    public NotifyInvoker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Refreshable refreshable = (Refreshable) obj;
        e_2.k(refreshable, "$this$notifyOf");
        // Each element the set is notified with gets refresh() called once.
        refreshable.refresh();
        return n_2.a;
    }
}
