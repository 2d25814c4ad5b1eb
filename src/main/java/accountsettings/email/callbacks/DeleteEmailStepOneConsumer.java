/*
 * Handles RxJava results for the first delete-email step, with the variant number set at
 * construction choosing one of four callbacks on the shared presenter. Variant 0 forwards a
 * notification response to the view's change-settings handler; variant 1 shows a resolved error;
 * variant 2 shows code actions after the delay in an SMS send response; any other variant logs the
 * failure and shows code actions with zero delay, without showing the error in the view.
 */
package accountsettings.email.callbacks;

import rd.ChangeSettingsView;

import com.tordaria.zabava.ui.accountsettings.change.presenter.email.DeleteEmailStepOnePresenter;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import moxy.MvpPresenter;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.SendSmsResponse;

import app.ui.support.ErrorMessageResolver;

public final class DeleteEmailStepOneConsumer implements Consumer {
    public final int variant;
    public final DeleteEmailStepOnePresenter presenter;

    public DeleteEmailStepOneConsumer(DeleteEmailStepOnePresenter deleteEmailStepOnePresenter, int variant) {
        this.variant = variant;
        this.presenter = deleteEmailStepOnePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0: {
                MvpPresenter presenter = this.presenter;
                NotificationResponse response = (NotificationResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The presenter is held as MvpPresenter in this branch, so its view state is cast
                // to ChangeSettingsView to reach onChangeSettingsResponse.
                ChangeSettingsView viewState = (ChangeSettingsView) presenter.getViewState();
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
                SendSmsResponse response = (SendSmsResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.showCodeActions(response.getResendAfter());
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // A failed SMS send is only logged, not shown; code actions still appear at once
                // with delay 0.
                Logger2.instance.e(error);
                presenter.showCodeActions(0);
                return;
            }
        }
    }
}
