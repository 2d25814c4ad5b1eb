/*
 * Reacts to the first change-phone step's reactive results for one presenter, with the
 * constructor's integer choosing the branch in accept. Code 0 takes a successful SMS send and
 * replaces the view's actions with next, resend-code and cancel buttons, and the resend button
 * carries the server's delay. Every other code turns a throwable into an error message on the
 * view.
 */
package app.accountsettings.phone;

import account.settings.model.AccountSettingsChangeAction;

import app.pinview.CoreUtilsKt;

import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepOnePresenter;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.SendSmsResponse;

import ru.rt.video.app.tw.R;

import rd.ChangeSettingsView;

public final class ChangePhoneStepOneConsumer implements Consumer {
    public final int $r8$classId;
    public final ChangePhoneStepOnePresenter f$0;

    public ChangePhoneStepOneConsumer(ChangePhoneStepOnePresenter presenter, int i) {
        this.$r8$classId = i;
        this.f$0 = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                MvpPresenter presenter = this.f$0;
                SendSmsResponse response = (SendSmsResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Only the resend action (id 2) gets this delay, through the four-argument
                // constructor with true. The next and cancel actions (ids 1 and 3) use the
                // five-argument form with 0 and 12, and the 1L passed to showActions is the id of
                // the next action.
                int resendAfter = response.getResendAfter();
                ((ChangeSettingsView) presenter.getViewState())
                        .showActions(CoreUtilsKt.listOf(new AccountSettingsChangeAction[]{new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12),
                        new AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, resendAfter),
                        new AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel, false, 0, 12)}), 1L);
                return;
            }
            case 1: {
                ChangePhoneStepOnePresenter presenter = this.f$0;
                Throwable e = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(presenter.errorMessageResolver, e, 0, 2));
                return;
            }
            // Code 1 and any other value run identical bodies, so both error streams surface a
            // resolved message the same way.
            default: {
                ChangePhoneStepOnePresenter presenter = this.f$0;
                Throwable e = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(presenter.errorMessageResolver, e, 0, 2));
                return;
            }
        }
    }
}
