package app.myscreen.actions;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;

import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.tw.R;
import kotlin.Unit;

public final class ShowPlaylistScreenAction extends Lambda implements Function0 {
    public final MyScreenPresenter presenter;
    public final ScreenRouter router;

    public ShowPlaylistScreenAction(MyScreenPresenter myScreenPresenter, ScreenRouter screenRouter) {
        super(0);
        this.presenter = myScreenPresenter;
        this.router = screenRouter;
    }

    @Override
    public Object invoke() {
        MyScreenPresenter myScreenPresenter = this.presenter;
        // The playlist ids are read when invoked, not when constructed, so the presenter's latest
        // data is used: the playlist player opens with them.
        new OpenRecommendationsAction(myScreenPresenter).invoke(this.router);
        return Unit.INSTANCE;
    }
}
