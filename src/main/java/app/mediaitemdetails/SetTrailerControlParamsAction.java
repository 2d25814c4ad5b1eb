/*
 * Callback that passes PlayerControlsMode.VOD_TRAILER_ON_TV to the given SubtitleListener's
 * onSubtitleSelected.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import player.controls.SubtitleListener;
import app.player.mode.PlayerControlsMode;

public final class SetTrailerControlParamsAction extends Lambda<Unit> implements Function1<SubtitleListener, Unit> {

    /**
     * Stateless, so one shared instance is used.
     */
    public static final SetTrailerControlParamsAction INSTANCE
            = new SetTrailerControlParamsAction();

    public SetTrailerControlParamsAction() {
        super(1);
    }

    @Override
    public Unit invoke(SubtitleListener it) {
        it.onSubtitleSelected(PlayerControlsMode.VOD_TRAILER_ON_TV);

        return Unit.INSTANCE;
    }
}
