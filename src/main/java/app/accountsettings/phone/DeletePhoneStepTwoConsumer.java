/*
 * Handles the second delete-phone step's results for one presenter. Code 0 forwards a
 * settings-change response to the view, and any other code shows a resolved error message.
 */
package app.accountsettings.phone;

import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepTwoPresenter;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.NotificationResponse;

import rd.ChangeSettingsView;

public final class DeletePhoneStepTwoConsumer implements Consumer {
    public final int $r8$classId;
    public final DeletePhoneStepTwoPresenter f$0;

    public DeletePhoneStepTwoConsumer(DeletePhoneStepTwoPresenter presenter, int i) {
        this.$r8$classId = i;
        this.f$0 = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only code 0 is special-cased; any other integer, not just 1, makes accept treat its
        // argument as a Throwable.
        switch (this.$r8$classId) {
            case 0: {
                MvpPresenter presenter = this.f$0;
                NotificationResponse response = (NotificationResponse) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ChangeSettingsView viewState = (ChangeSettingsView) presenter.getViewState();
                // Fails fast on a null response instead of handing null to the view.
                Intrinsics.checkNotNullExpressionValue(response, "it");
                viewState.onChangeSettingsResponse(response);
                return;
            }
            default: {
                DeletePhoneStepTwoPresenter presenter = this.f$0;
                Throwable e = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(presenter.errorMessageResolver, e, 0, 2));
                return;
            }
        }
    }
}
