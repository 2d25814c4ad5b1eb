/*
 * Player callback that seeks the given controller to position 0. PlayerReplayListener queues it
 * whenever playback stops.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.player.core.PlayerApi;

public final class ReplayAction extends Lambda<Unit> implements Function1<PlayerApi, Unit> {

    /**
     * Stateless shared instance, passed to executeWhenReady.
     */
    public static final ReplayAction INSTANCE = new ReplayAction();

    public ReplayAction() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerApi playerController) {
        playerController.seekTo(0);

        return Unit.INSTANCE;
    }
}
