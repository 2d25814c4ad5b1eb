/*
 * Like AuthorizeChannelEpgLambda, but opens the EPG action with false in the flag position. It
 * reads the presenter's channel and then its epg when invoked, and throws
 * UninitializedPropertyAccessException for whichever is unset first. PurchaseOptionLambda hands it
 * to startPurchase as the callback.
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

public final class AuthorizeChannelNoRetryLambda extends Lambda implements Function1 {
    public final /* synthetic */ EpgDetailsPresenter presenter;

    public AuthorizeChannelNoRetryLambda(EpgDetailsPresenter epgDetailsPresenter) {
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
            // false here and the trailing int are the only arguments that differ from
            // AuthorizeChannelEpgLambda.
            ScreenPresenter.ScreenPresenterDefaults.openEpgAction(screenPresenter, channel, epg, null, false, 12, null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("epg");
        throw null;
    }
}
