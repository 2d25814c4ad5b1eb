/*
 * Feeds events from profile-creation streams into the ProgressStateView of NewProfilePresenter,
 * picking the callback by the constructor's variant. Variants 0 and 2 ignore the emitted value and
 * call updateProgressState with true. Variant 1 and every other value treat the emitted value as a
 * Throwable and show an error message resolved through the presenter's router.
 */
package app.profile.ui;

import app.profile.view.ProgressStateView;
import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter;

import io.reactivex.functions.Consumer;

public final class NewProfileConsumer implements Consumer {

    // Selects which of the presenter's callbacks this instance performs
    public final int variant;

    public final NewProfilePresenter presenter;

    public NewProfileConsumer(NewProfilePresenter newProfilePresenter, int i) {
        this.variant = i;
        this.presenter = newProfilePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                NewProfilePresenter newProfilePresenter = this.presenter;
                ((ProgressStateView) newProfilePresenter.getViewState()).updateProgressState(true);
                return;
            case 1:
                NewProfilePresenter newProfilePresenter2 = this.presenter;
                Throwable th2 = (Throwable) obj;
                ((ProgressStateView) newProfilePresenter2.getViewState()).showError(ErrorMessageResolver.getErrorMessage$default(newProfilePresenter2.router, th2, 0, 2));
                return;
            case 2:
                NewProfilePresenter newProfilePresenter3 = this.presenter;
                ((ProgressStateView) newProfilePresenter3.getViewState()).updateProgressState(true);
                return;
            // Catches variant 3 and any other unlisted variant, with the same behavior as variant
            // 1.
            default:
                NewProfilePresenter newProfilePresenter4 = this.presenter;
                Throwable th3 = (Throwable) obj;
                ((ProgressStateView) newProfilePresenter4.getViewState()).showError(ErrorMessageResolver.getErrorMessage$default(newProfilePresenter4.router, th3, 0, 2));
                return;
        }
    }
}
