/*
 * A router step that navigates to the held programme through the shared navigateToTarget helper.
 */
package app.epg5;

import app.auth.MediaItemView;
import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

public final class EpgNavigation extends Lambda implements Function1 {

    public final Epg epg;

    @Override
    public Object invoke(Object router) {
        ScreenRouter it = (ScreenRouter) router;
        Intrinsics.checkNotNullParameter(it, "$this$navigate");
        // Same link shape as in EpgMediaNavigation: the programme id in the fourth slot, -1 in the
        // first two and null elsewhere. A null epg throws on getId.
        TargetLink target = new TargetLink.MediaContent(-1, -1, null, epg.getId(), null);
        // The false, 2 and null arguments match those ChannelNavigation passes, so channel and
        // programme links are opened the same way.
        MediaItemView.ScreenViewDefaults.navigateToTarget(it, target, false, 2, null);
        return Unit.INSTANCE;
    }

    public EpgNavigation(Epg epg) {
        super(1);
        this.epg = epg;
    }
}
