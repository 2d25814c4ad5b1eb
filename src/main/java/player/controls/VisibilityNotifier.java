package player.controls;

import a8.e_2;

import jm.l_2;

import km.k_2;

import yl.n_2;

public final class VisibilityNotifier extends k_2 implements l_2 {
    /**
     * Fixed per instance, so create a new notifier for each value to announce.
     */
    public final int visibility;

    public VisibilityNotifier(int i) {
        super(1);
        this.visibility = i;
    }

    @Override
    public Object invoke(Object obj) {
        VisibilityListener visibilityListener = (VisibilityListener) obj;
        e_2.k(visibilityListener, "$this$notifyOf");
        // Every listener receives the same value.
        visibilityListener.onVisibilityChanged(this.visibility);
        return n_2.a;
    }
}
