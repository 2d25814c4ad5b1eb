/*
 * Rx consumer for a logout request: mode 0 handles success by showing the logout message and
 * handing MyCollectionNavigation to the view, and any other mode treats the value as a Throwable
 * and shows the resolved error message.
 */
package app.logout;

import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter;

import app.feedback.FeedbackView;

import ru.rt.video.app.tw.R;

public final class LogoutResultConsumer implements io.reactivex.functions.Consumer {
    public final int mode;
    public final LogoutConfirmationPresenter presenter;

    public LogoutResultConsumer(LogoutConfirmationPresenter logoutConfirmationPresenter, int mode) {
        this.mode = mode;
        this.presenter = logoutConfirmationPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                presenter.getViewState().showSuccess(presenter.resolver.getString(R.string.logout_success));
                ((FeedbackView) presenter.getViewState()).applyUpdate(MyCollectionNavigation.INSTANCE);
                break;
            default:
                // The cast throws ClassCastException if a non-Throwable reaches an error mode.
                Throwable error = (Throwable) obj;
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(presenter.errorMessageResolver, error, 0, 2));
                break;
        }
    }
}
