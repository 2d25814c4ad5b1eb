/*
 * Handles RxJava results for the third change-email step, the constructor's variant number
 * choosing one of four callbacks on the same presenter. Variant 0 shows code actions after the
 * delay in an email send response; variant 1 shows a resolved error and then code actions with
 * zero delay; variant 2 passes a notification response to the view's change-settings handler; any
 * other variant only shows the error.
 */
package accountsettings.email.callbacks;

import rd.ChangeSettingsView;

import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepThreePresenter;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.SendEmailResponse;

import app.ui.support.ErrorMessageResolver;

public final class ChangeEmailStepThreeConsumer implements Consumer {
    public final int variant;
    public final ChangeEmailStepThreePresenter presenter;

    public ChangeEmailStepThreeConsumer(ChangeEmailStepThreePresenter changeEmailStepThreePresenter, int variant) {
        this.variant = variant;
        this.presenter = changeEmailStepThreePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0: {
                SendEmailResponse response = (SendEmailResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.showCodeActions(response.getResendAfter());
                return;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(presenter.errorMessageResolver, error, 0, 2));
                // Showing code actions with a zero delay after the error lets a new code be
                // requested straight away.
                presenter.showCodeActions(0);
                return;
            }
            case 2: {
                MvpPresenter presenter = this.presenter;
                NotificationResponse response = (NotificationResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The presenter is reached through its MvpPresenter supertype here, so the view
                // state is cast to ChangeSettingsView for onChangeSettingsResponse.
                ChangeSettingsView viewState = (ChangeSettingsView) presenter.getViewState();
                // Throws on a null response before the view sees it.
                Intrinsics.checkNotNullExpressionValue(response, "it");
                viewState.onChangeSettingsResponse(response);
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(presenter.errorMessageResolver, error, 0, 2));
                return;
            }
        }
    }
}
