/*
 * Navigation lambda that starts the purchase flow for one purchase option. It hands the router the
 * option, the presenter's selected channel id, the CHANNEL content type and a
 * ChannelAuthorizationNavigation built from the captured channel, which selects that channel's tab
 * when invoked.
 */
package tvdemo;

import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.support.ScreenRouter;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class PurchaseOptionNavigation extends Lambda implements Function1 {
    public final PurchaseOption purchaseOption;
    public final TvChannelDemoPresenter presenter;
    public final Channel channel;

    public PurchaseOptionNavigation(PurchaseOption purchaseOption, TvChannelDemoPresenter presenter, Channel channel) {
        super(1);
        this.purchaseOption = purchaseOption;
        this.presenter = presenter;
        this.channel = channel;
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter router = (ScreenRouter)o;
        Intrinsics.checkNotNullParameter(router, "$this$navigate");
        // The id comes from the presenter's selectedChannelId at call time, while the
        // authorization step uses the channel captured at construction. The two are separate
        // sources and are not checked against each other.
        router.startPurchase(this.purchaseOption, this.presenter.selectedChannelId, ContentType.CHANNEL, new ChannelAuthorizationNavigation(this.channel));
        return Unit.INSTANCE;
    }
}
