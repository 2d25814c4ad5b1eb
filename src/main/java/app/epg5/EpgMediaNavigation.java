/*
 * A router step that opens the details screen for the held programme by passing openEpgDetails a
 * TargetLink.MediaContent that carries the programme id.
 */
package app.epg5;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

public final class EpgMediaNavigation extends Lambda implements Function1 {

    public final Epg epg;

    @Override
    public Object invoke(Object router) {
        ScreenRouter it = (ScreenRouter) router;
        Intrinsics.checkNotNullParameter(it, "$this$navigate");
        // Only the fourth slot holds a real id; the first two get -1 and the rest null.
        // EpgNavigation builds this same link but sends it to navigateToTarget instead.
        TargetLink target = new TargetLink.MediaContent(-1, -1, null, epg.getId(), null);
        it.openEpgDetails(target);
        return Unit.INSTANCE;
    }

    public EpgMediaNavigation(Epg epg) {
        super(1);
        this.epg = epg;
    }
}
