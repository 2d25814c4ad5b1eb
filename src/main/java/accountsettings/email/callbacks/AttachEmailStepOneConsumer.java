/*
 * Routes RxJava results for the first attach-email step to the presenter, with one class serving
 * three callbacks chosen by the variant number fixed at construction. Variant 0 takes an SMS send
 * response and shows resend actions after its delay; variant 1 logs the failure and shows resend
 * actions with zero delay; any other variant shows a resolved error message in the view.
 */
package accountsettings.email.callbacks;

import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepOnePresenter;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.SendSmsResponse;

import app.ui.support.ErrorMessageResolver;

public final class AttachEmailStepOneConsumer implements Consumer {
    /**
     * Picks the branch accept takes; every value other than 0 and 1 falls to the error-message
     * branch.
     */
    public final int variant;
    public final AttachEmailStepOnePresenter presenter;

    public AttachEmailStepOneConsumer(AttachEmailStepOnePresenter attachEmailStepOnePresenter, int variant) {
        this.variant = variant;
        this.presenter = attachEmailStepOnePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0: {
                SendSmsResponse response = (SendSmsResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.showResendActions(response.getResendAfter());
                return;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Logger2.instance.e(error);
                // Passing 0 lets resend actions appear right after a failed send instead of
                // waiting for a delay from the server.
                presenter.showResendActions(0);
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
