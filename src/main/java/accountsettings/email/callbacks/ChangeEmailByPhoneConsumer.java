/*
 * Handles RxJava results for changing the email by phone, with the variant number from the
 * constructor picking one of three callbacks on the shared presenter. Variant 0 shows code actions
 * after the resend delay from an SMS send response; variant 1 shows a resolved error and then code
 * actions with zero delay; any other variant only shows the error.
 */
package accountsettings.email.callbacks;

import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPhonePresenter;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.SendSmsResponse;

import app.ui.support.ErrorMessageResolver;

public final class ChangeEmailByPhoneConsumer implements Consumer {
    public final int variant;
    public final ChangeEmailByPhonePresenter presenter;

    public ChangeEmailByPhoneConsumer(ChangeEmailByPhonePresenter changeEmailByPhonePresenter, int variant) {
        this.variant = variant;
        this.presenter = changeEmailByPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0: {
                SendSmsResponse response = (SendSmsResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.showCodeActions(response.getResendAfter());
                return;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(presenter.errorMessageResolver, error, 0, 2));
                // A zero delay makes code actions available at once after a failed send rather
                // than leaving them hidden.
                presenter.showCodeActions(0);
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
