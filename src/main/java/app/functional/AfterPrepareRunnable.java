package app.functional;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs the caller's after-prepare block on the glue once the player is ready (the glue runs its
 * pending resume action once, on the first ready state).
 */
public final class AfterPrepareRunnable implements Function0<Unit> {
    public final AdPlaybackGlue glue;
    public final Function1<? super AdPlaybackGlue, Unit> doAfterPrepare;

    public AfterPrepareRunnable(AdPlaybackGlue glue, Function1<? super AdPlaybackGlue, Unit> doAfterPrepare) {
        this.glue = glue;
        this.doAfterPrepare = doAfterPrepare;
    }

    @Override
    public Unit invoke() {
        doAfterPrepare.invoke(glue);
        return Unit.INSTANCE;
    }
}
