/*
 * A function over a ScreenPresenter that opens the held channel and programme through
 * openEpgAction, with SHOW_EPG_DETAILS_SCREEN and a true flag. ChannelEpgNavigation builds one for
 * each request and hands it to ScreenRouter.showDialog.
 */
package app.epg5;

import app.auth.ScreenPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public final class ChannelEpgAuthAction extends Lambda implements Function1 {

    /**
     * Both fields are set once in the constructor and go to openEpgAction unchanged.
     */
    public final Channel channel;

    public final Epg epg;

    @Override
    public Object invoke(Object authManager) {

        ScreenPresenter it = (ScreenPresenter) authManager;

        // The presenter must be non-null; a null one throws before openEpgAction runs.
        Intrinsics.checkNotNullParameter(it, "authorizationManager");

        it.openEpgAction(channel, epg, app.auth.ScreenAuthAction.SHOW_EPG_DETAILS_SCREEN, true);

        return Unit.INSTANCE;
    }

    public ChannelEpgAuthAction(Channel channel, Epg epg) {
        super(1);
        this.channel = channel;
        this.epg = epg;
    }
}
