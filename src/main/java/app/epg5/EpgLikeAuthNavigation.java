/*
 * A router step that runs the like toggle for a programme behind authorization. It gives
 * runWithAuthorization the router, AddEpgToCollectionAuth.INSTANCE to record the pending
 * collection action on a ScreenPresenter, and a new LikeEpgAction that holds the same programme
 * and presenter.
 */
package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;
import ru.rt.video.app.networkdata.data.Epg;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EpgLikeAuthNavigation extends Lambda implements Function1 {

    public final Epg epg;

    public final EpgPresenter presenter;

    @Override
    public Object invoke(Object router) {

        ScreenRouter it = (ScreenRouter) router;

        Intrinsics.checkNotNullParameter(it, "$this$navigate");

        // The trailing false, 4 and null go through as they stand. A new LikeEpgAction is built on
        // each invoke, so it always sees the epg and presenter captured here.
        MediaItemView.MediaItemViewDefaults.runWithAuthorization$default(it,
                AddEpgToCollectionAuth.INSTANCE,
                new LikeEpgAction(epg, presenter),
                false, 4, null);

        return Unit.INSTANCE;
    }

    public EpgLikeAuthNavigation(Epg epg, EpgPresenter presenter) {
        super(1);
        this.epg = epg;
        this.presenter = presenter;
    }
}
