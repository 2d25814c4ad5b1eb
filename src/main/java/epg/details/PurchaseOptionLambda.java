/*
 * A router action that captures a PurchaseOption and a presenter. It starts a purchase for the
 * presenter's current EPG channel as CHANNEL content, with AuthorizeChannelNoRetryLambda as the
 * follow-up callback. Only epg is checked here; channel is read later, when that callback runs.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class PurchaseOptionLambda extends Lambda implements Function1 {
    public final /* synthetic */ PurchaseOption option;
    public final /* synthetic */ EpgDetailsPresenter presenter;

    public PurchaseOptionLambda(PurchaseOption purchaseOption, EpgDetailsPresenter epgDetailsPresenter) {
        super(1);
        this.option = purchaseOption;
        this.presenter = epgDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        PurchaseOption purchaseOption = this.option;
        Epg epg = this.presenter.epg;
        if (epg != null) {
            // The channel id is taken from the epg entry, not from the presenter's channel
            // property.
            screenRouter.startPurchase(purchaseOption, epg.getChannelId(), ContentType.CHANNEL, new AuthorizeChannelNoRetryLambda(this.presenter));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("epg");
        throw null;
    }
}
