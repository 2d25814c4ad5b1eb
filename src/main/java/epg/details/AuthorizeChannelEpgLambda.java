/*
 * A one-argument callback tied to an EpgDetailsPresenter. Given a ScreenPresenter, it opens the
 * EPG action for the presenter's current channel and EPG entry. Both presenter properties are read
 * when the callback runs, not when it is built, so they must be set by then; if either is missing,
 * it throws UninitializedPropertyAccessException.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import app.auth.ScreenPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public final class AuthorizeChannelEpgLambda extends Lambda implements Function1 {
    public final /* synthetic */ EpgDetailsPresenter presenter;

    public AuthorizeChannelEpgLambda(EpgDetailsPresenter epgDetailsPresenter) {
        super(1);
        this.presenter = epgDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        EpgDetailsPresenter epgDetailsPresenter = this.presenter;
        Channel channel = epgDetailsPresenter.channel;
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            // This line is never reached, because the call above always throws.
            throw null;
        }
        Epg epg = epgDetailsPresenter.epg;
        if (epg != null) {
            // Differs from AuthorizeChannelNoRetryLambda only in passing true here and in the
            // trailing int argument.
            ScreenPresenter.ScreenPresenterDefaults.openEpgAction(screenPresenter, channel, epg, null, true, 4, null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("epg");
        throw null;
    }
}
