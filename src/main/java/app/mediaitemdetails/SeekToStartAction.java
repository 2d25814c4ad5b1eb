/*
 * Player callback that seeks the given controller to position 0, the same call ReplayAction makes.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.player.core.PlayerApi;

public final class SeekToStartAction extends Lambda<Unit> implements Function1<PlayerApi, Unit> {

    /**
     * One stateless instance, reused by every caller.
     */
    public static final SeekToStartAction INSTANCE = new SeekToStartAction();

    public SeekToStartAction() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerApi playerController) {
        playerController.seekTo(0);

        return Unit.INSTANCE;
    }
}
