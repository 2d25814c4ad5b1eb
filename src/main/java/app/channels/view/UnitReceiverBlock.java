package app.channels.view;

import app.player.epg.PlayerControls;
import a8.e_2;
import km.k_2;
import jm.l_2;
import yl.n_2;

// Empty block on player controls: only checks its receiver and returns Unit.
public final class UnitReceiverBlock extends k_2 implements l_2<PlayerControls, n_2> {
    /**
     * Shared instance. The class has no fields, so one object serves every caller.
     */
    public static final UnitReceiverBlock INSTANCE = new UnitReceiverBlock();

    public UnitReceiverBlock() {
        super(1);
    }

    @Override
    public n_2 invoke(PlayerControls $this$null) {
        e_2.k($this$null, "$this$null");
        return n_2.a;
    }

}
