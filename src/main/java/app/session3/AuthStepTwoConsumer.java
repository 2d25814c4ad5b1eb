/*
 * Routes results of the second authorization step to one presenter. The kind passed in by the
 * caller chooses whether accept shows progress and blocks authorization, shows an error and
 * unblocks it, passes an SMS resend delay to the view, or only shows an error.
 */
package app.session3;

import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.login.LoginView;
import moxy.MvpPresenter;
import ru.rt.video.app.networkdata.data.SendSmsResponse;
import app.ui.support.ErrorMessageResolver;

// Consumers of the second authorization step; kind selects the callback.
public final class AuthStepTwoConsumer implements Consumer {
    /**
     * Not checked by the constructor; 0 to 3 pick a named case, and every other value, negative
     * ones included, falls to the default error branch.
     */
    public final int kind;
    public final AuthorizationStepTwoPresenter presenter;

    public AuthStepTwoConsumer(AuthorizationStepTwoPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    Disposable disposable = (Disposable) o;
                    presenter.getViewState().showProgress();
                    // Among these branches, kind 1 is the only one that sets the flag back to
                    // true.
                    presenter.canAuthorize = false;
                    return;
                }
            case 1:
                {
                    Throwable error = (Throwable) o;
                    presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(presenter.errorMapper, error, 0, 2));
                    presenter.canAuthorize = true;
                    return;
                }
            case 2:
                {
                    MvpPresenter presenter = this.presenter;
                    // Only the resend delay from the response reaches the view.
                    SendSmsResponse response = (SendSmsResponse) o;
                    ((LoginView) presenter.getViewState()).onResendSmsSuccess(response.getResendAfter());
                    return;
                }
            case 3:
                {
                    Throwable error = (Throwable) o;
                    // Shows the same error as kind 1, but leaves canAuthorize as it is.
                    presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(presenter.errorMapper, error, 0, 2));
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) o;
                    presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(presenter.errorMapper, error, 0, 2));
                    return;
                }
        }
    }
}
