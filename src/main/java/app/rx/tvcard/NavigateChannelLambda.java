/*
 * Navigation step that opens the TV player for the channel captured at construction. It is invoked
 * with the router as its receiver, passes null as the player's second argument and returns Unit.
 */
package app.rx.tvcard;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Channel;

public final class NavigateChannelLambda extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final Channel channel;

    public NavigateChannelLambda(Channel channel) {
        super(1);
        this.channel = channel;
    }

    @Override
    public final Unit invoke(ScreenRouter obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openTvPlayer(this.channel, null);
        return Unit.INSTANCE;
    }
}
