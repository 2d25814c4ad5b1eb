/*
 * Given a ScreenRouter, reads the presenter's profileIds at call time. A non-empty list starts the
 * playlist player with those ids, an empty list shows the no_recommendation_content_yet message
 * instead, and a null list starts the player with an empty list. ShowPlaylistScreenAction runs
 * this.
 */
package app.myscreen.actions;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;
import com.tordaria.zabava.ui.playback.VodPlayerActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.tw.R;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class OpenRecommendationsAction extends Lambda implements Function1 {
    public final MyScreenPresenter presenter;

    public OpenRecommendationsAction(MyScreenPresenter myScreenPresenter) {
        super(1);
        this.presenter = myScreenPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // unit stays null only when profileIds is null, so it records which branch ran.
        Unit unit;
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        MyScreenPresenter myScreenPresenter = this.presenter;
        // Branch 3 of MyScreenUpdateConsumer stores this list of playlist item ids.
        List<Integer> list = myScreenPresenter.profileIds;
        if (list == null) {
            unit = null;
        } else {
            if (!list.isEmpty()) {
                Intrinsics.checkNotNullParameter(list, "playlistIds");
                screenRouter.startIntent(VodPlayerActivity.Companion.createPlaylistIntent(screenRouter.getActivity(), list));
            } else {
                // Example: a playlist with no items leaves an empty list, so no activity starts
                // and only the info message appears.
                myScreenPresenter.getViewState().showInfoMessage(myScreenPresenter.resourceResolver.getString(R.string.no_recommendation_content_yet));
            }
            unit = Unit.INSTANCE;
        }
        // Without loaded ids the player is opened with an empty list
        if (unit == null) {
            screenRouter.startIntent(VodPlayerActivity.Companion.createPlaylistIntent(screenRouter.getActivity(), EmptyList.INSTANCE));
        }
        return Unit.INSTANCE;
    }
}
