/*
 * A callback that receives a possibly null Service and rebuilds the detail screen's action list.
 * It reads the presenter's channel and epg, whether the user is signed in, and the presenter's
 * actionsState and actionsOptions, then hands the list EpgActionsBuilder produces to the view.
 * Channel is checked before epg, and either one being unset throws
 * UninitializedPropertyAccessException. All presenter state is read when the callback runs.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import epg.details.view.EpgDetailsView;
import app.epg4.EpgActionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.Service;

public final class ViewStateUpdateLambda extends Lambda implements Function1 {
    public final /* synthetic */ EpgDetailsPresenter presenter;

    public ViewStateUpdateLambda(EpgDetailsPresenter epgDetailsPresenter) {
        super(1);
        this.presenter = epgDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Service service = (Service) obj;
        EpgDetailsView viewState = this.presenter.getViewState();
        EpgActionsBuilder epgActionsBuilder = EpgActionsBuilder.instance;
        EpgDetailsPresenter epgDetailsPresenter = this.presenter;
        Channel channel = epgDetailsPresenter.channel;
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            // This line is never reached, because the call above always throws.
            throw null;
        }
        Epg epg = epgDetailsPresenter.epg;
        if (epg != null) {
            // The signed-in state is read fresh on every call, so the actions reflect the login
            // state when this callback runs.
            boolean isActive = epgDetailsPresenter.appSettings.isSignedIn();
            EpgDetailsPresenter epgDetailsPresenter2 = this.presenter;
            // The service from the callback is passed through unchanged, even when it is null,
            // with false for the fifth argument.
            viewState.showActions(epgActionsBuilder.buildActions(channel, epg, isActive, epgDetailsPresenter2.actionsState, false, service, epgDetailsPresenter2.actionsOptions));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("epg");
        throw null;
    }
}
