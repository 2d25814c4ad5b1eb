/*
 * One-argument function bound to an AbstractPlayerPresenter. Each PlayerSettingAction it receives
 * is null-checked and handed to the presenter's updateTrackSelection, and the call returns Unit.
 */
package app.playback;

import app.player.settings.PlayerSettingAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AdsEventLambda extends Lambda<Unit> implements Function1<PlayerSettingAction, Unit> {
    public final AbstractPlayerPresenter owner;

    public AdsEventLambda(AbstractPlayerPresenter abstractPlayerPresenter) {
        super(1);
        this.owner = abstractPlayerPresenter;
    }

    @Override
    public Unit invoke(PlayerSettingAction playerSettingAction) {
        PlayerSettingAction it = playerSettingAction;
        Intrinsics.checkNotNullParameter(it, "it");
        // A null action fails the check above with an exception before it reaches the presenter.
        this.owner.updateTrackSelection(it);
        return Unit.INSTANCE;
    }
}
