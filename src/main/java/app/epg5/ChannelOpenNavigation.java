/*
 * A router step that hands the held channel straight to ScreenRouter.openChannel, without building
 * a TargetLink as ChannelNavigation does.
 */
package app.epg5;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;

public final class ChannelOpenNavigation extends Lambda implements Function1 {

    public final Channel channel;

    @Override
    public Object invoke(Object router) {
        ScreenRouter it = (ScreenRouter) router;
        // A null router fails here, so openChannel is never called with it.
        Intrinsics.checkNotNullParameter(it, "$this$navigate");
        it.openChannel(channel);
        return Unit.INSTANCE;
    }

    public ChannelOpenNavigation(Channel channel) {
        super(1);
        this.channel = channel;
    }
}
