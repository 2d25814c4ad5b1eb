/*
 * Gives a stateless Kotlin one-argument function over PlayerControls, which callers can share
 * through INSTANCE instead of building new ones.
 */
package app.channels.view;

import app.player.epg.PlayerControls;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Empty block on player controls: only checks its receiver and returns Unit.
public final class UnitReceiverBlock extends Lambda<Unit> implements Function1<PlayerControls, Unit> {
    public static final UnitReceiverBlock INSTANCE = new UnitReceiverBlock();

    public UnitReceiverBlock() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerControls $this$null) {
        // Passing null makes this throw instead of returning.
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        return Unit.INSTANCE;
    }

}
