package wi;

import com.tordaria.zabava.ui.resetpincode.presenter.ResetPinCodeVerificationPresenter;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.SendSmsResponse;

/**
 * Takes the outcomes of ResetPinCodeVerificationPresenter's requests: 0 and 1 are the success and
 * failure of the pin reset, 2 and 3 those of sending the reset code.
 */
public final class PresenterCallback implements Consumer<Object> {
    public final ResetPinCodeVerificationPresenter presenter;
    public final int type;

    public PresenterCallback(ResetPinCodeVerificationPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void accept(Object obj) {
        switch (type) {
            case 0:
                presenter.getViewState().showSuccess();
                break;
            case 2:
                presenter.getViewState().onSendSmsSuccess(((SendSmsResponse) obj).getResendAfter());
                break;
            default:
                presenter.getViewState().showError(presenter.errorMessageResolver.getErrorMessage((Throwable) obj));
                break;
        }
    }
}
