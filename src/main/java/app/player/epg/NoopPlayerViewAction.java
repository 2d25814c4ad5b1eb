/*
 * Shared do-nothing callback on a ChannelPlayer; ChannelPlayerDefaults uses it when bit 4 of the
 * mask replaces doAfterPrepared. It only rejects a null argument and returns Unit.
 */
package app.player.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopPlayerViewAction extends Lambda implements Function1 {

    public static final NoopPlayerViewAction INSTANCE = new NoopPlayerViewAction();

    public NoopPlayerViewAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((ChannelPlayer) p1, "$this$null");
        return Unit.INSTANCE;
    }
}
