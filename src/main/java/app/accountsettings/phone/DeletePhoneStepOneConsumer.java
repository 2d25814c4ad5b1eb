/*
 * Handles the first delete-phone step's reactive results for one presenter, choosing the branch by
 * the constructor's integer. Code 0 shows an error message, and code 1 shows the resend button
 * with the server's delay after an SMS is sent. Any other code logs a failed send and shows the
 * button with zero.
 */
package app.accountsettings.phone;

import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepOnePresenter;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.SendSmsResponse;

public final class DeletePhoneStepOneConsumer implements Consumer {
    public final int $r8$classId;
    public final DeletePhoneStepOnePresenter f$0;

    public DeletePhoneStepOneConsumer(DeletePhoneStepOnePresenter presenter, int i) {
        this.$r8$classId = i;
        this.f$0 = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Here code 0 is the error branch, so codes do not mean the same thing as in the other
        // phone-step consumers.
        switch (this.$r8$classId) {
            case 0: {
                DeletePhoneStepOnePresenter presenter = this.f$0;
                Throwable e = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(presenter.errorMessageResolver, e, 0, 2));
                return;
            }
            case 1: {
                DeletePhoneStepOnePresenter presenter = this.f$0;
                SendSmsResponse response = (SendSmsResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.showResendButton(response.getResendAfter());
                return;
            }
            default: {
                DeletePhoneStepOnePresenter presenter = this.f$0;
                Throwable e = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Logger2.Companion.e(e);
                // Zero replaces the server delay that a successful send would supply.
                presenter.showResendButton(0);
                return;
            }
        }
    }
}
