/*
 * Navigation callback run with a ScreenRouter as receiver; it opens a media content target link
 * built from the held EPG entry's id.
 */
package app.epg5;

import kotlin.jvm.internal.Intrinsics;

import app.auth.MediaItemView;
import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import kotlin.Unit;

public final class EpgNavigateToMedia extends Lambda implements Function1 {
    public final Epg epg;

    public EpgNavigateToMedia(Epg epg2) {
        super(1);
        this.epg = epg2;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // Only the id is taken from the EPG entry; the other link fields are fixed at -1 or null
        // on every call.
        MediaItemView.ScreenViewDefaults.openTargetLink(screenRouter, new TargetLink.MediaContent(-1, -1, null, this.epg.getId(), null), false, 2, null);
        return Unit.INSTANCE;
    }
}
