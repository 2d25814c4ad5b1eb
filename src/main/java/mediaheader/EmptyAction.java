package mediaheader;

import jm.a_2;

import km.k_2;

import yl.n_2;

/**
 * No-op action that returns n_2.a, used as the initial pendingAction.
 */
public final class EmptyAction extends k_2 implements a_2 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return n_2.a;
    }
}
