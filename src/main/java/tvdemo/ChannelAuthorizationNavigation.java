/*
 * Navigation lambda applied to an authorization screen presenter. It selects the tab whose id
 * equals the captured channel's id and returns Unit.
 */
package tvdemo;

import app.auth.ScreenPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Channel;

public final class ChannelAuthorizationNavigation extends Lambda implements Function1 {
    public final Channel channel;

    public ChannelAuthorizationNavigation(Channel channel) {
        super(1);
        this.channel = channel;
    }

    @Override
    public Object invoke(Object o) {
        ScreenPresenter authorizationManager = (ScreenPresenter)o;
        Intrinsics.checkNotNullParameter(authorizationManager, "authorizationManager");
        // The channel is fixed at construction. PurchaseOptionNavigation builds one of these from
        // its own captured channel and hands it to the router's purchase flow.
        authorizationManager.selectTab(this.channel.getId());
        return Unit.INSTANCE;
    }
}
