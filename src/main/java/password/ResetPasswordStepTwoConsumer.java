/*
 * An RxJava Consumer for ResetPasswordStepTwoPresenter with the branch fixed by mode: mode 0
 * handles a ServerResponse by passing a ResetPasswordStepTwoAction to the view's applyUpdate, and
 * any other mode shows an error message built from a Throwable.
 */
package password;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ErrorMessageResolver;
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepTwoPresenter;
import rd.ChangeSettingsView;
import ru.rt.video.app.networkdata.data.ServerResponse;
import io.reactivex.functions.Consumer;

public final class ResetPasswordStepTwoConsumer implements Consumer {
    /**
     * 0 means obj is a ServerResponse; any other value means a Throwable, since accept casts
     * without checking.
     */
    public final int mode;
    public final ResetPasswordStepTwoPresenter presenter;

    public ResetPasswordStepTwoConsumer(ResetPasswordStepTwoPresenter resetPasswordStepTwoPresenter, int i) {
        this.mode = i;
        this.presenter = resetPasswordStepTwoPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                ResetPasswordStepTwoPresenter resetPasswordStepTwoPresenter = this.presenter;
                ServerResponse serverResponse = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(resetPasswordStepTwoPresenter, "this$0");
                ((ChangeSettingsView) resetPasswordStepTwoPresenter.getViewState()).applyUpdate(new ResetPasswordStepTwoAction(resetPasswordStepTwoPresenter));
                return;
            default:
                ResetPasswordStepTwoPresenter resetPasswordStepTwoPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(resetPasswordStepTwoPresenter2, "this$0");
                resetPasswordStepTwoPresenter2.getViewState().showError(ErrorMessageResolver.getErrorMessage(resetPasswordStepTwoPresenter2.errorMessageResolver, th, 0, 2));
                return;
        }
    }
}
