/*
 * A router step that shows a dialog built around a ChannelEpgAuthAction for the held channel and
 * programme. It only passes the pair on; the presenter call happens later, when that action is
 * invoked.
 */
package app.epg5;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public final class ChannelEpgNavigation extends Lambda implements Function1 {

    public final Channel channel;

    public final Epg epg;

    @Override
    public Object invoke(Object router) {

        ScreenRouter it = (ScreenRouter) router;

        // The router must be non-null; a null one throws here before the dialog is built.
        Intrinsics.checkNotNullParameter(it, "$this$navigate");

        it.showDialog(new ChannelEpgAuthAction(channel, epg));

        return Unit.INSTANCE;
    }

    public ChannelEpgNavigation(Channel channel, Epg epg) {
        super(1);
        this.channel = channel;
        this.epg = epg;
    }
}
