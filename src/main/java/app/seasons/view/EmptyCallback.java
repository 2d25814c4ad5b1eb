/*
 * No-op doAfterPrepare callback for PlaybackPresenter, shared through INSTANCE, which
 * onSpeedChanged passes to prepareAndPlay. The typed invoke only rejects a null presenter; the
 * generic invoke casts, delegates and returns Unit.
 */
package app.seasons.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyCallback extends Lambda implements Function1 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public final void invoke(PlaybackPresenter $this$null) {
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
    }

    @Override
    public Object invoke(Object presenter) {
        this.invoke((PlaybackPresenter) presenter);
        return Unit.INSTANCE;
    }

    public EmptyCallback() {
        super(1);
    }
}
