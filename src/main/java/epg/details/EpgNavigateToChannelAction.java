/*
 * Navigation callback that, given a ScreenRouter, opens the TV player with both the presenter's
 * current channel and its programme.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;

public final class EpgNavigateToChannelAction extends Lambda implements Function1 {
    public final EpgDetailsPresenter presenter;

    public EpgNavigateToChannelAction(EpgDetailsPresenter epgDetailsPresenter) {
        super(1);
        this.presenter = epgDetailsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-ScreenRouter argument fails the cast, while null passes it and is rejected by the
        // next check.
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        EpgDetailsPresenter epgDetailsPresenter = this.presenter;
        Channel channel = epgDetailsPresenter.channel;
        // Unlike EpgPlayChannelAction, both fields are required. Channel is checked first, and a
        // missing one throws UninitializedPropertyAccessException naming it, so the player is not
        // opened.
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        } else if (epgDetailsPresenter.epg != null) {
            screenRouter.openTvPlayer(channel, epgDetailsPresenter.epg);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("epg");
            throw null;
        }
    }
}
