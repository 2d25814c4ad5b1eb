package app.playback;

import app.player.core.PlayerApi;
import function.Function1;
import intrinsics.Intrinsics;
import lambda.Lambda;
import unit.Unit;

/**
 * Stateless shared instance used as a PlayerApi action; it only releases the given player and
 * returns Unit.
 */
public final class PlayerControllerResetLambda extends Lambda implements Function1<PlayerApi, Unit> {
    public static final PlayerControllerResetLambda INSTANCE = new PlayerControllerResetLambda();

    public PlayerControllerResetLambda() {
        super(1);
    }

    @Override
    public Unit invoke(PlayerApi playerApi) {
        PlayerApi tryPlayerController = playerApi;
        Intrinsics.checkNotNullParameter(tryPlayerController, "$this$tryPlayerController");
        tryPlayerController.release();
        return Unit.INSTANCE;
    }
}
