/*
 * Navigation step that opens the details screen for the captured EPG entry and then closes the
 * current screen. The target link carries the EPG id, with -1 in both numeric slots before it and
 * null in the other two.
 */
package app.rx.tvcard;

import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

public final class NavigateEpgLambda extends Lambda implements Function1 {
    public final Epg epg;

    public NavigateEpgLambda(Epg epg) {
        super(1);
        this.epg = epg;
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.openEpgDetails(new TargetLink.MediaContent(-1, -1, null, this.epg.getId(), null));
        // This runs after openEpgDetails, so the details request is already issued when the screen
        // closes.
        MediaItemView.DefaultImpls.closeScreen$default(screenRouter, 0, 1, null);
        return Unit.INSTANCE;
    }
}
