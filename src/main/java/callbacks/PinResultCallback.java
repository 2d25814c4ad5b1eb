/*
 * Routes the outcomes of PIN-related RxJava streams back into a PinPresenter, with one Consumer
 * class picking its behaviour from the kind passed to the constructor. Kind 0 records a completed
 * PIN change and tells the view, and kind 3 opens PIN reset with the account's contact details.
 * Every other kind treats its item as a Throwable and shows the message the presenter's error
 * resolver builds from it.
 */
package callbacks;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.pin.presenter.PinPresenter;

import app.ui.support.ErrorMessageResolver;

import ru.rt.video.app.networkdata.data.AccountSettings;

import app.pinview.PinView;

import io.reactivex.functions.Consumer;

public final class PinResultCallback implements Consumer {
    /**
     * Selects the branch in accept: 0 and 3 have their own handling, and any other value,
     * including 1 and 2, behaves as an error handler.
     */
    public final int kind;
    public final PinPresenter presenter;

    public PinResultCallback(PinPresenter pinPresenter, int i) {
        this.kind = i;
        this.presenter = pinPresenter;
    }

    /**
     * The item's type depends on kind: it is ignored for 0, must be AccountSettings for 3 and a
     * Throwable otherwise, so a kind paired with the wrong stream fails with ClassCastException.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        PinPresenter pinPresenter = this.presenter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(pinPresenter, "this$0");
                // Kind 0 never reads its item, so any success value can drive it.
                pinPresenter.isPinChanged = true;
                pinPresenter.getViewState().onPinChanged();
                return;
            case 1:
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(pinPresenter, "this$0");
                pinPresenter.getViewState().showErrorMessage(ErrorMessageResolver.getErrorMessage$default(pinPresenter.errorMessageResolver, error, 0, 2));
                return;
            case 2:
                Throwable resetError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(pinPresenter, "this$0");
                pinPresenter.getViewState().showErrorMessage(ErrorMessageResolver.getErrorMessage$default(pinPresenter.errorMessageResolver, resetError, 0, 2));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(pinPresenter, "this$0");
                PinView pinView = (PinView) pinPresenter.getViewState();
                String email = ((AccountSettings) obj).getEmail();
                // A missing email or phone becomes an empty string, so startResetPin never
                // receives null; settings with a phone but no email pass "" and the phone.
                if (email == null) {
                    email = "";
                }
                String phone = ((AccountSettings) obj).getPhone();
                pinView.startResetPin(email, phone != null ? phone : "");
                return;
            default:
                Throwable settingsError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(pinPresenter, "this$0");
                pinPresenter.getViewState().showErrorMessage(ErrorMessageResolver.getErrorMessage$default(pinPresenter.errorMessageResolver, settingsError, 0, 2));
                return;
        }
    }
}
