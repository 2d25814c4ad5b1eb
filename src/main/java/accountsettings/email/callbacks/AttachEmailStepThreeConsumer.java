/*
 * Handles RxJava results for the third attach-email step, the variant number fixed at construction
 * choosing one of four callbacks that all act on the same presenter. Variant 0 forwards a
 * notification response to the view's change-settings handler; variant 1 shows a resolved error;
 * variant 2 shows resend actions after the delay in an email send response; any other variant
 * shows the error and then resend actions with zero delay.
 */
package accountsettings.email.callbacks;

import rd.ChangeSettingsView;

import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepThreePresenter;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.SendEmailResponse;

import app.ui.support.ErrorMessageResolver;

public final class AttachEmailStepThreeConsumer implements Consumer {
    public final int variant;
    public final AttachEmailStepThreePresenter presenter;

    public AttachEmailStepThreeConsumer(AttachEmailStepThreePresenter attachEmailStepThreePresenter, int variant) {
        this.variant = variant;
        this.presenter = attachEmailStepThreePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0: {
                // The presenter is held here through its MvpPresenter supertype, so the view state
                // must be cast to ChangeSettingsView to reach onChangeSettingsResponse.
                MvpPresenter presenter = this.presenter;
                NotificationResponse response = (NotificationResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ChangeSettingsView viewState = (ChangeSettingsView) presenter.getViewState();
                // A null response throws here, before the view is called.
                Intrinsics.checkNotNullExpressionValue(response, "it");
                viewState.onChangeSettingsResponse(response);
                return;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(presenter.errorMessageResolver, error, 0, 2));
                return;
            }
            case 2: {
                SendEmailResponse response = (SendEmailResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.showResendActions(response.getResendAfter());
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(presenter.errorMessageResolver, error, 0, 2));
                // The error is shown first, then resend actions open at once with a zero delay so
                // a failed send can be retried.
                presenter.showResendActions(0);
                return;
            }
        }
    }
}
