/*
 * Shared do-nothing callback on an ExtendedPlayerView, for places where a view action is required
 * but nothing should happen.
 */
package app.player.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyExtendedViewAction extends Lambda implements Function1 {

    public static final EmptyExtendedViewAction INSTANCE = new EmptyExtendedViewAction();

    public EmptyExtendedViewAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // Throws on a null argument, otherwise just returns Unit.
        Intrinsics.checkNotNullParameter((ExtendedPlayerView) p1, "$this$null");
        return Unit.INSTANCE;
    }
}
