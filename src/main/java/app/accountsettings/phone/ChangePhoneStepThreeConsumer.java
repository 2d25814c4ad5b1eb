/*
 * Dispatches the third change-phone step's reactive results for one presenter by the integer given
 * at construction. Code 0 passes a settings-change response to the view, and code 1 shows an error
 * message. Code 2 starts the resend timer with the server's delay after an SMS is sent. Any other
 * code handles a failed send by showing the error and then calling the timer with zero.
 */
package app.accountsettings.phone;

import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepThreePresenter;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.NotificationResponse;

import ru.rt.video.app.networkdata.data.SendSmsResponse;

import rd.ChangeSettingsView;

public final class ChangePhoneStepThreeConsumer implements Consumer {
    public final int $r8$classId;
    public final ChangePhoneStepThreePresenter f$0;

    public ChangePhoneStepThreeConsumer(ChangePhoneStepThreePresenter presenter, int i) {
        this.$r8$classId = i;
        this.f$0 = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                MvpPresenter presenter = this.f$0;
                NotificationResponse response = (NotificationResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The view state is cast to ChangeSettingsView, so the presenter's view must
                // implement that type or this throws ClassCastException.
                ChangeSettingsView viewState = (ChangeSettingsView) presenter.getViewState();
                Intrinsics.checkNotNullExpressionValue(response, "it");
                viewState.onChangeSettingsResponse(response);
                return;
            }
            case 1: {
                ChangePhoneStepThreePresenter presenter = this.f$0;
                Throwable e = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(presenter.errorMessageResolver, e, 0, 2));
                return;
            }
            case 2: {
                ChangePhoneStepThreePresenter presenter = this.f$0;
                SendSmsResponse response = (SendSmsResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.showResendTimer(response.getResendAfter());
                return;
            }
            // Unlike code 1, this branch also calls showResendTimer with zero after the message,
            // as the failure counterpart of code 2.
            default: {
                ChangePhoneStepThreePresenter presenter = this.f$0;
                Throwable e = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(presenter.errorMessageResolver, e, 0, 2));
                presenter.showResendTimer(0);
                return;
            }
        }
    }
}
