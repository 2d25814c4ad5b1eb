/*
 * Navigation step, run as a one-argument Kotlin lambda with the screen router as its receiver,
 * that opens the channel screen for the channel its presenter holds.
 */
package tvdemo;

import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.support.ScreenRouter;

public final class BuyChannelNavigation extends Lambda implements Function1 {
    public final BuyChannelPresenter presenter;

    public BuyChannelNavigation(BuyChannelPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter router = (ScreenRouter) o;
        Intrinsics.checkNotNullParameter(router, "$this$navigate");
        // The channel is read from the presenter when the lambda runs, not when it is built, so a
        // later change on the presenter is picked up.
        router.showChannel(this.presenter.getChannel());
        return Unit.INSTANCE;
    }
}
