/*
 * Callback that, given a ScreenPresenter, asks it to open the EPG action for the presenter's
 * current channel and programme, tagged with
 * ScreenAuthAction.ADD_EPG_TO_MY_COLLECTION_FROM_DETAILS_SCREEN.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import app.auth.ScreenAuthAction;
import app.auth.ScreenPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;

public final class EpgAddToCollectionAction extends Lambda implements Function1 {
    public final EpgDetailsPresenter presenter;

    public EpgAddToCollectionAction(EpgDetailsPresenter epgDetailsPresenter) {
        // An arity of one matches Function1's single ScreenPresenter argument.
        super(1);
        this.presenter = epgDetailsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument other than a ScreenPresenter fails this cast, while a null passes it and is
        // rejected by the check that follows.
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        EpgDetailsPresenter epgDetailsPresenter = this.presenter;
        Channel channel = epgDetailsPresenter.channel;
        // Both channel and epg must already be set on the presenter. Channel is checked first, and
        // whichever is missing throws UninitializedPropertyAccessException naming that property,
        // so nothing is opened.
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        } else if (epgDetailsPresenter.epg != null) {
            // The trailing false is forwarded unchanged, and its meaning lies in openEpgAction.
            screenPresenter.openEpgAction(channel, epgDetailsPresenter.epg, ScreenAuthAction.ADD_EPG_TO_MY_COLLECTION_FROM_DETAILS_SCREEN, false);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("epg");
            throw null;
        }
    }
}
