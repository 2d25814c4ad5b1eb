/*
 * Applies an aspect ratio choice through a PlayerDelegateHost. It resolves the ratio, pushes it to
 * the player view with an AspectRatioLambda, and sets the check marks of the setting action's
 * values to match. A supplied ratio is also reported to the owner glue; a missing one falls back
 * to the glue's default.
 */
package app.playback;

import app.error3.AspectRatio;
import app.player.settings.AspectRatioSettingAction;
import app.player.settings.PlayerSettingValue;
import app.playerview.PlayerDelegateHost;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PlayerModeLambda extends Lambda<Unit> implements Function1<PlayerDelegateHost, Unit> {
    public final AspectRatio $setMode;
    public final AdAwarePlaybackGlue owner;
    public final AspectRatioSettingAction $action;

    public PlayerModeLambda(AspectRatio aspectRatio, AdAwarePlaybackGlue adAwarePlaybackGlue, AspectRatioSettingAction aspectRatioSettingAction) {
        super(1);
        this.$setMode = aspectRatio;
        this.owner = adAwarePlaybackGlue;
        this.$action = aspectRatioSettingAction;
    }

    @Override
    public Unit invoke(PlayerDelegateHost playerDelegateHost) {
        PlayerDelegateHost tryPlayerViewMediator = playerDelegateHost;
        Intrinsics.checkNotNullParameter(tryPlayerViewMediator, "$this$tryPlayerViewMediator");
        AspectRatio aspectRatio = this.$setMode;
        // Only an explicit ratio is reported to the owner; the default is applied without calling
        // onAspectRatioChanged.
        if (aspectRatio != null) {
            this.owner.onAspectRatioChanged(aspectRatio);
        } else {
            aspectRatio = this.owner.getDefaultAspectRatio();
        }
        tryPlayerViewMediator.withPlayerViewDelegate(new AspectRatioLambda(aspectRatio));
        PlayerSettingValue[] values = this.$action.getValues().toArray(new PlayerSettingValue[0]);
        int length = values.length;
        int i = 0;
        while (i < length) {
            PlayerSettingValue playerSettingValue = values[i];
            i++;
            // A value is checked when its id equals the ratio's ordinal. With ordinal 2, only the
            // value with id 2 ends up checked and all the others are cleared.
            playerSettingValue.setChecked(aspectRatio.ordinal() == playerSettingValue.getId());
        }
        return Unit.INSTANCE;
    }
}
