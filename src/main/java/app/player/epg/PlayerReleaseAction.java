/*
 * Shared action on a PlayerApi that calls skipAd on it and returns Unit. A null argument throws
 * before any call.
 */
package app.player.epg;

import app.player.core.PlayerApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerReleaseAction extends Lambda implements Function1 {

    public static final PlayerReleaseAction INSTANCE = new PlayerReleaseAction();

    public PlayerReleaseAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        PlayerApi playerApi = (PlayerApi) p1;
        Intrinsics.checkNotNullParameter(playerApi, "$this$tryPlayerController");
        playerApi.skipAd();
        return Unit.INSTANCE;
    }
}
