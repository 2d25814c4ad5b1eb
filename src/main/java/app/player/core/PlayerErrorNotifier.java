/*
 * Delivers a player PlaybackException to a PlayerErrorListener, converting it to a
 * RecoverableException through PlayerErrorMapper.
 */
package app.player.core;

import errors.PlayerErrorMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.exoplayer2.PlaybackException;

public final class PlayerErrorNotifier extends Lambda<Unit> implements Function1<PlayerErrorListener, Unit> {
    /**
     * The raw player error. It is kept unmapped until invoke runs.
     */
    public final PlaybackException $error;

    public PlayerErrorNotifier(PlaybackException error) {
        super(1);
        this.$error = error;
    }

    @Override
    public Unit invoke(PlayerErrorListener notifyOf) {
        Intrinsics.checkNotNullParameter(notifyOf, "$this$notifyOf");
        // The mapping runs inside invoke, so it is redone for each listener that the notifier is
        // applied to.
        notifyOf.onPlayerError(PlayerErrorMapper.toRecoverableException(this.$error));
        return Unit.INSTANCE;
    }
}
