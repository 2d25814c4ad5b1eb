/*
 * Bundles ten small RxJava completion steps into one Action class: each constructor stores one
 * receiver in owner and fixes a kind code, and run switches on that code to do the matching step.
 * The steps hide a progress indicator, clear a pin-request flag, show all profile actions, close a
 * billing fragment, re-enable a delete button, refresh a transformer purchase state, check a
 * splash restart reason, log sent spy events or reset the current profile to Empty. Because kind
 * and owner are final and always set together, every cast in run matches the object its
 * constructor received.
 */
package app.session3;

import app.preview.BuyChannelView;
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter;
import com.tordaria.zabava.ui.pin.presenter.PinPresenter;
import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter;
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;
import com.tordaria.zabava.ui.purchase.card.presenter.deletecard.DeleteBankCardPresenter;
import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter;
import com.tordaria.zabava.ui.splash.presenter.SplashPresenter;
import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter;
import app.screen.view.ScreenView;
import io.reactivex.functions.Action;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import app.login.LoginView;
import moxy.MvpPresenter;
import app.util4.Empty;
import app.profile.view.ProfileActionsView;
import repository.ProfileRepository;
import ru.rt.video.app.networkdata.data.Service;

// Shared action; kind selects which captured callback runs.
public final class ActionRunnable implements Action {
    /**
     * Set only by the constructors, so it is always 0 through 9; 9 is handled by the default
     * branch of run.
     */
    public final int kind;
    /**
     * The single captured receiver, whose type is fixed by kind; run casts it back without any
     * check.
     */
    public final Object owner;

    public ActionRunnable(ProfileRepository repository) {
        kind = 9;
        owner = repository;
    }

    public ActionRunnable(AuthorizationStepTwoPresenter presenter) {
        kind = 0;
        owner = presenter;
    }

    public ActionRunnable(PinPresenter presenter) {
        kind = 1;
        owner = presenter;
    }

    public ActionRunnable(ProfileActionsPresenter presenter) {
        kind = 2;
        owner = presenter;
    }

    public ActionRunnable(BillingPresenter presenter) {
        kind = 3;
        owner = presenter;
    }

    public ActionRunnable(DeleteBankCardPresenter presenter) {
        kind = 4;
        owner = presenter;
    }

    public ActionRunnable(EditTransformerPresenter presenter) {
        kind = 5;
        owner = presenter;
    }

    public ActionRunnable(SplashPresenter presenter) {
        kind = 6;
        owner = presenter;
    }

    public ActionRunnable(BuyChannelPresenter presenter) {
        kind = 7;
        owner = presenter;
    }

    /**
     * Kind 8 only logs this list; run does not change it.
     */
    public ActionRunnable(ArrayList notSentSpyEvents) {
        kind = 8;
        owner = notSentSpyEvents;
    }

    @Override
    public final void run() {
        // Each branch returns right after its one step, so no kind falls through into another.
        switch (kind) {
            case 0:
                {
                    // Kinds 0 and 7 do the same step on different views: each hides the progress
                    // on its presenter's view state.
                    MvpPresenter presenter = (AuthorizationStepTwoPresenter) owner;
                    ((LoginView) presenter.getViewState()).hideProgress();
                    return;
                }
            case 1:
                {
                    PinPresenter presenter = (PinPresenter) owner;
                    presenter.pinRequested = false;
                    return;
                }
            case 2:
                {
                    MvpPresenter presenter = (ProfileActionsPresenter) owner;
                    ((ProfileActionsView) presenter.getViewState()).showAllActions();
                    return;
                }
            case 3:
                {
                    BillingPresenter presenter = (BillingPresenter) owner;
                    presenter.closeFragment();
                    return;
                }
            case 4:
                {
                    // The button is re-enabled with a fixed true; no branch here passes false.
                    MvpPresenter presenter = (DeleteBankCardPresenter) owner;
                    ((ScreenView) presenter.getViewState()).setDeleteButtonEnableState(true);
                    return;
                }
            case 5:
                {
                    EditTransformerPresenter presenter = (EditTransformerPresenter) owner;
                    // The service may still be unset; when it is null the branch does nothing and
                    // the screen keeps its earlier state.
                    Service service = presenter.service;
                    if (service != null) {
                        // The presenter builds the new purchase state from the service, and it
                        // goes straight to the view.
                        presenter.getViewState().updateTransformerScreenState(presenter.createPurchaseState(service));
                    }
                    return;
                }
            case 6:
                ((SplashPresenter) owner).checkRestartReason();
                return;
            case 7:
                {
                    MvpPresenter presenter = (BuyChannelPresenter) owner;
                    ((BuyChannelView) presenter.getViewState()).hideProgress();
                    return;
                }
            case 8:
                {
                    ArrayList notSentSpyEvents = (ArrayList) owner;
                    // stringPlus appends the list's text form, so for two events a and b the
                    // message ends with "events = [a, b]".
                    Logger2.Companion.log(Intrinsics.stringPlus("Spy analytics were sent: events = ", notSentSpyEvents));
                    return;
                }
            default:
                {
                    ProfileRepository repository = (ProfileRepository) owner;
                    // The current profile is reset to Empty rather than null, so holders of the
                    // value still get an Optional.
                    repository.currentProfileHolder.value = Empty.INSTANCE;
                    return;
                }
        }
    }
}
