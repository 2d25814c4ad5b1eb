/*
 * Function1 that ignores its glue argument and does nothing. It is shared as INSTANCE and passed
 * as doAfterPrepare when nothing should run after preparing, as in onSpeedChanged.
 */
package karaoke.view;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpConfigAction extends Lambda<Unit> implements Function1<KaraokePlaybackFragment, Unit> {

    public static final NoOpConfigAction INSTANCE = new NoOpConfigAction();

    public NoOpConfigAction() {
        super(1);
    }

    @Override
    public final Unit invoke(KaraokePlaybackFragment karaokePlaybackFragment) {
        Intrinsics.checkNotNullParameter(karaokePlaybackFragment, "$this$null");
        return Unit.INSTANCE;
    }
}
