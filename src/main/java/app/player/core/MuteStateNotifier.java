/*
 * Tells a PlayWhenReadyListener the player's current mute state. PlayerImpl sends it right after
 * mute and unmute change the volume.
 */
package app.player.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MuteStateNotifier extends Lambda<Unit> implements Function1<PlayWhenReadyListener, Unit> {
    public final PlayerEventsHolder this$0;

    public MuteStateNotifier(PlayerEventsHolder playerEventsHolder) {
        super(1);
        this.this$0 = playerEventsHolder;
    }

    @Override
    public Unit invoke(PlayWhenReadyListener notifyOf) {
        Intrinsics.checkNotNullParameter(notifyOf, "$this$notifyOf");
        // The flag is read when invoke runs and is true only while the volume is exactly 0.
        notifyOf.onPlayWhenReadyChanged(this.this$0.player.isMuted());
        return Unit.INSTANCE;
    }
}
