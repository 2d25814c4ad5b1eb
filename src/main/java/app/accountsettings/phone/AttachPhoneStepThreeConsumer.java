/*
 * Handles results and errors from the third attach-phone step's reactive calls for one presenter.
 * The integer given to the constructor picks which of four behaviours accept runs. Codes 0 and 1
 * drive the resend timer: a successful SMS send starts it with the server's resend delay, and a
 * failed one logs the error and calls the timer with zero. Code 2 forwards a settings-change
 * response to the view, and any other code shows a resolved error message.
 */
package app.accountsettings.phone;

import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepThreePresenter;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import moxy.MvpPresenter;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.NotificationResponse;

import ru.rt.video.app.networkdata.data.SendSmsResponse;

import rd.ChangeSettingsView;

public final class AttachPhoneStepThreeConsumer implements Consumer {
    /**
     * Selects the branch in accept; every value other than 0, 1 and 2 falls to the error-message
     * branch.
     */
    public final int $r8$classId;
    public final AttachPhoneStepThreePresenter f$0;

    public AttachPhoneStepThreeConsumer(AttachPhoneStepThreePresenter presenter, int i) {
        this.$r8$classId = i;
        this.f$0 = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // The cast in each branch must match what the subscribed stream emits, so pairing a code
        // with the wrong stream throws ClassCastException.
        switch (this.$r8$classId) {
            case 0: {
                AttachPhoneStepThreePresenter presenter = this.f$0;
                SendSmsResponse response = (SendSmsResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.showResendTimer(response.getResendAfter());
                return;
            }
            case 1: {
                AttachPhoneStepThreePresenter presenter = this.f$0;
                Throwable e = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Logger2.Companion.e(e);
                // Zero stands in for the server delay that the success branch would pass, since a
                // failed send has no response to read it from.
                presenter.showResendTimer(0);
                return;
            }
            case 2: {
                MvpPresenter presenter = this.f$0;
                NotificationResponse response = (NotificationResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ChangeSettingsView viewState = (ChangeSettingsView) presenter.getViewState();
                // Throws if the emitted response is null, before the view ever sees it.
                Intrinsics.checkNotNullExpressionValue(response, "it");
                viewState.onChangeSettingsResponse(response);
                return;
            }
            default: {
                AttachPhoneStepThreePresenter presenter = this.f$0;
                Throwable e = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Turns the throwable into a user-facing message through the presenter's own
                // resolver; the trailing 0 and 2 are passed as given.
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(presenter.errorMessageResolver, e, 0, 2));
                return;
            }
        }
    }
}
