/*
 * Shared stateless function, reached through INSTANCE, that calls release() on the PlayerApi it is
 * applied to and returns Unit. A null receiver fails the check before release is called.
 */
package app.playback;

import app.player.core.PlayerApi;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PlayerControllerResetLambda extends Lambda<Unit> implements Function1<PlayerApi, Unit> {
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
