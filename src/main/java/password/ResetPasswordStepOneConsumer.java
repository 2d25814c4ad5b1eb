/*
 * An RxJava Consumer for ResetPasswordStepOnePresenter whose branch is set by the constructor's
 * mode: mode 0 shows an error for a Throwable, mode 1 starts the resend timer from a
 * SendEmailResponse, and any other mode shows an error and then passes 0 to the timer.
 */
package password;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ErrorMessageResolver;
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepOnePresenter;
import ru.rt.video.app.networkdata.data.SendEmailResponse;
import io.reactivex.functions.Consumer;

public final class ResetPasswordStepOneConsumer implements Consumer {
    /**
     * Must match the stream: mode 1 expects a SendEmailResponse, every other mode a Throwable.
     */
    public final int mode;
    public final ResetPasswordStepOnePresenter presenter;

    public ResetPasswordStepOneConsumer(ResetPasswordStepOnePresenter resetPasswordStepOnePresenter, int i) {
        this.mode = i;
        this.presenter = resetPasswordStepOnePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                ResetPasswordStepOnePresenter resetPasswordStepOnePresenter = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(resetPasswordStepOnePresenter, "this$0");
                resetPasswordStepOnePresenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(resetPasswordStepOnePresenter.errorMessageResolver, th, 0, 2));
                return;
            case 1:
                ResetPasswordStepOnePresenter resetPasswordStepOnePresenter2 = this.presenter;
                SendEmailResponse sendEmailResponse = (SendEmailResponse) obj;
                Intrinsics.checkNotNullParameter(resetPasswordStepOnePresenter2, "this$0");
                // The server's resendAfter value drives the timer, e.g. a response with 60 passes
                // 60 to showResendTimer.
                resetPasswordStepOnePresenter2.showResendTimer(sendEmailResponse.getResendAfter());
                return;
            default:
                ResetPasswordStepOnePresenter resetPasswordStepOnePresenter3 = this.presenter;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(resetPasswordStepOnePresenter3, "this$0");
                resetPasswordStepOnePresenter3.getViewState().showError(ErrorMessageResolver.getErrorMessage(resetPasswordStepOnePresenter3.errorMessageResolver, th2, 0, 2));
                // Unlike mode 0, this branch also passes 0 to showResendTimer after the error.
                resetPasswordStepOnePresenter3.showResendTimer(0);
                return;
        }
    }
}
