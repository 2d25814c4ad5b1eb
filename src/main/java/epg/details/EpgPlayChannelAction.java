/*
 * Navigation callback that hands the presenter's current channel to ScreenRouter.playChannel. Only
 * the channel is read, so no programme needs to be loaded.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;

public final class EpgPlayChannelAction extends Lambda implements Function1 {
    public final EpgDetailsPresenter presenter;

    public EpgPlayChannelAction(EpgDetailsPresenter epgDetailsPresenter) {
        super(1);
        this.presenter = epgDetailsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a ScreenRouter, and null is rejected by the non-null check.
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        Channel channel = this.presenter.channel;
        // A missing channel throws UninitializedPropertyAccessException instead of navigating.
        if (channel != null) {
            screenRouter.playChannel(channel);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("channel");
        throw null;
    }
}
