/*
 * An RxJava Consumer for the password-change request of ChangePasswordStepTwoPresenter, with the
 * branch chosen by the mode given at construction. Mode 0 handles a ServerResponse by asking the
 * view to show a success warning screen; any other mode handles a Throwable by showing an error
 * message.
 */
package password;

import kotlin.jvm.internal.Intrinsics;
import app.guidedactions.GuidedStepMultipleActionsFragment;
import app.pinview.CoreUtilsKt;
import app.ui.support.ErrorMessageResolver;
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepTwoPresenter;
import rd.ChangeSettingsView;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.tw.R;
import io.reactivex.functions.Consumer;

public final class ChangePasswordStepTwoConsumer implements Consumer {
    /**
     * 0 means obj is a ServerResponse; any other value means it is a Throwable.
     */
    public final int mode;
    public final ChangePasswordStepTwoPresenter presenter;

    public ChangePasswordStepTwoConsumer(ChangePasswordStepTwoPresenter changePasswordStepTwoPresenter, int i) {
        this.mode = i;
        this.presenter = changePasswordStepTwoPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                ChangePasswordStepTwoPresenter changePasswordStepTwoPresenter = this.presenter;
                ServerResponse serverResponse = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(changePasswordStepTwoPresenter, "this$0");
                // The warning is built from the success and account settings strings, the
                // message_ok drawable and a single action with id 3, then wrapped in a
                // ChangePasswordStepTwoWarningAction for the view.
                GuidedStepMultipleActionsFragment.WarningParams warningParams = new GuidedStepMultipleActionsFragment.WarningParams(changePasswordStepTwoPresenter.resourceResolver.getString(R.string.change_password_successfully), (String) null, changePasswordStepTwoPresenter.resourceResolver.getString(R.string.account_settings), R.drawable.message_ok, CoreUtilsKt.listOfSingle(new GuidedStepMultipleActionsFragment.GuidedStepAction(3L, R.string.account_settings_complete)), 2);
                ((ChangeSettingsView) changePasswordStepTwoPresenter.getViewState()).applyUpdate(new ChangePasswordStepTwoWarningAction(warningParams));
                return;
            default:
                ChangePasswordStepTwoPresenter changePasswordStepTwoPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(changePasswordStepTwoPresenter2, "this$0");
                // The message comes from ErrorMessageResolver using the presenter's
                // errorMessageResolver.
                changePasswordStepTwoPresenter2.getViewState().showError(ErrorMessageResolver.getErrorMessage(changePasswordStepTwoPresenter2.errorMessageResolver, th, 0, 2));
                return;
        }
    }
}
