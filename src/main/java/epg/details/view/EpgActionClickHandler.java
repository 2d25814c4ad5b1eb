/*
 * Maps a click on a leanback Action to presenter work: the action id picks one of seven branches,
 * most of which pass a presenter-bound lambda to the view state's applyUpdate, while id 9 and the
 * current-program case of id 3 use presenter.runAction. Ids 4 and 3 read the presenter's channel
 * and epg, which must already be set. Non-Action arguments do nothing.
 */
package epg.details.view;

import androidx.leanback.widget.Action;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;
import com.tordaria.zabava.ui.epg.details.view.EpgDetailsFragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.tw.R;

import epg.details.EpgAuthorizedActionRunner;
import epg.details.EpgNavigateToChannelAction;
import epg.details.EpgPlayChannelAction;
import epg.details.NavigateWithPresenterLambda;
import epg.details.PurchaseOptionLambda;
import epg.details.NavigateAuthorizeLambda;
import epg.details.ServiceSelectedLambda;
import epg.details.ViewStateUpdateLambda;

import views.ViewInflater;

/**
 * Handles detail action clicks. Returns true for any Action, even one with an unknown id, and false
 * for anything else.
 */
public final class EpgActionClickHandler extends Lambda implements Function1 {

    public EpgActionClickHandler(EpgDetailsFragment epgDetailsFragment) {
        // Arity 1 for the Kotlin Lambda base, matching the single argument of invoke.
        super(1);
        this.fragment = epgDetailsFragment;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object obj) {
        // A null argument fails here with an exception naming "it", before any branch runs.
        Intrinsics.checkNotNullParameter(obj, "it");
        EpgDetailsFragment epgDetailsFragment = this.fragment;
        PurchaseOption purchaseOption;
        boolean handled = false;
        if (obj instanceof Action) {
            EpgDetailsPresenter presenter = epgDetailsFragment.getPresenter();
            Action action = (Action) obj;
            Intrinsics.checkNotNullParameter(action, "action");
            long id = action.getId();
            // Ids are compared as longs; an id that matches none of the branches falls through
            // with no effect.
            if (id == 1) {
                presenter.getViewState().applyUpdate(new EpgNavigateToChannelAction(presenter));
            } else if (id == 4) {
                Channel channel2 = presenter.channel;
                // presenter.channel is read directly; when it is unset the Kotlin helper throws
                // UninitializedPropertyAccessException for "channel", so the throw null after it
                // never runs.
                if (channel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
                ArrayList<PurchaseOption> purchaseOptions = channel2.getPurchaseOptions();
                // Only the first purchase option is used; a null or empty list leaves nothing to
                // pass on, so the click does nothing. With options [A, B], only A goes into
                // PurchaseOptionLambda.
                if (purchaseOptions != null && (purchaseOption = (PurchaseOption) kotlin.collections.CollectionsKt.firstOrNull(purchaseOptions)) != null) {
                    presenter.getViewState().applyUpdate(new PurchaseOptionLambda(purchaseOption, presenter));
                }
            } else if (id == 5) {
                presenter.getViewState().applyUpdate(new EpgPlayChannelAction(presenter));
            } else if (id == 2) {
                presenter.getViewState().applyUpdate(new EpgAuthorizedActionRunner(presenter));
            } else if (id == 3) {
                Epg epg = presenter.epg;
                if (epg == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epg");
                    throw null;
                } else if (ViewInflater.isCurrentEpg(epg)) {
                    presenter.getViewState().showError(presenter.resourceResolver.getString(R.string.ott_dvr_epg_is_current));
                    presenter.runAction(new ViewStateUpdateLambda(presenter));
                } else {
                    presenter.getViewState().applyUpdate(new NavigateWithPresenterLambda(presenter));
                }
            } else if (id == 9) {
                // Unlike most branches, this one skips the view state and hands the lambda to
                // runAction.
                presenter.runAction(new ServiceSelectedLambda(presenter));
            } else if (id == 10) {
                presenter.getViewState().applyUpdate(new NavigateAuthorizeLambda(presenter));
            }
            // Set for every Action, whichever branch ran.
            handled = true;
        }
        return handled;
    }

    public final com.tordaria.zabava.ui.epg.details.view.EpgDetailsFragment fragment;
}
