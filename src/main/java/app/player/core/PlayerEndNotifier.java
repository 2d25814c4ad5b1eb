/*
 * Tells a PlayerEndListener that the playing item has ended. It holds no state, so the single
 * INSTANCE is reused for every notification.
 */
package app.player.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerEndNotifier extends Lambda<Unit> implements Function1<PlayerEndListener, Unit> {
    public static final PlayerEndNotifier INSTANCE = new PlayerEndNotifier();

    public PlayerEndNotifier() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerEndListener notifyOf) {
        Intrinsics.checkNotNullParameter(notifyOf, "$this$notifyOf");
        notifyOf.onEnd();
        return Unit.INSTANCE;
    }
}
