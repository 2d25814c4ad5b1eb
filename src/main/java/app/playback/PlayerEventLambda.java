/*
 * One-argument function bound to an AdAwarePlaybackGlue that is fixed at construction. Each
 * PlayerSettingAction it receives is null-checked and passed to the glue's applySettingsItem, and
 * the call returns Unit.
 */
package app.playback;

import app.player.settings.PlayerSettingAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PlayerEventLambda extends Lambda<Unit> implements Function1<PlayerSettingAction, Unit> {
    public final AdAwarePlaybackGlue owner;

    public PlayerEventLambda(AdAwarePlaybackGlue adAwarePlaybackGlue) {
        super(1);
        this.owner = adAwarePlaybackGlue;
    }

    @Override
    public Unit invoke(PlayerSettingAction playerSettingAction) {
        PlayerSettingAction it = playerSettingAction;
        Intrinsics.checkNotNullParameter(it, "it");
        this.owner.applySettingsItem(it);
        return Unit.INSTANCE;
    }
}
