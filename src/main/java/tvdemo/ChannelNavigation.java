/*
 * Navigation lambda that tells a screen router to open the channel captured at construction.
 * BuyChannelNavigation instead reads its channel from a presenter at call time.
 */
package tvdemo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.support.ScreenRouter;

import ru.rt.video.app.networkdata.data.Channel;

public final class ChannelNavigation extends Lambda implements Function1 {
    public final Channel channel;

    public ChannelNavigation(Channel channel) {
        super(1);
        this.channel = channel;
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter router = (ScreenRouter)o;
        Intrinsics.checkNotNullParameter(router, "$this$navigate");
        router.showChannel(this.channel);
        // Unit is returned because Kotlin's Function1 must yield a value.
        return Unit.INSTANCE;
    }
}
