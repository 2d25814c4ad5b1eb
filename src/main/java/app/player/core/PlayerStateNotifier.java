/*
 * Delivers one PlaybackState to a PlayerStateListener. PlayerImpl creates one for each state
 * change and passes it to notifyOf on the state listener set.
 */
package app.player.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerStateNotifier extends Lambda<Unit> implements Function1<PlayerStateListener, Unit> {
    public final PlaybackState $state;

    public PlayerStateNotifier(PlaybackState state) {
        super(1);
        this.$state = state;
    }

    @Override
    public Unit invoke(PlayerStateListener notifyOf) {
        Intrinsics.checkNotNullParameter(notifyOf, "$this$notifyOf");
        // Every listener it is applied to receives the same state object.
        notifyOf.onStateChanged(this.$state);
        return Unit.INSTANCE;
    }
}
