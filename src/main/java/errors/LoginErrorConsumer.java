package errors;

import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter;

import io.reactivex.functions.Consumer;

import logging.Logger2;

/**
 * A failed login check on the sign-in step: the error is logged and its message shown.
 */
public final class LoginErrorConsumer implements Consumer<Throwable> {
    public final AuthorizationStepOnePresenter presenter;

    public LoginErrorConsumer(AuthorizationStepOnePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        Logger2.INSTANCE.e(error);
        this.presenter.getViewState().showErrorMessage(ErrorMessageResolver.getErrorMessage$default(this.presenter.errorMapper, error, 0, 2));
    }
}
