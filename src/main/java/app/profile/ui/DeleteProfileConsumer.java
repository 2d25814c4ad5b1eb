/*
 * Routes the results of a profile-deletion stream into the view of DeleteProfilePresenter. The
 * variant passed to the constructor selects the callback: one instance handles the success value
 * and another handles the failure. Each branch reads the presenter's view state only when a value
 * is emitted, so the same presenter serves both instances.
 */
package app.profile.ui;

import app.profile.view.ScreenView;
import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter;

import logging.Logger2;

import io.reactivex.functions.Consumer;

public final class DeleteProfileConsumer implements Consumer {

    // Selects which of the presenter's callbacks this instance performs
    public final int variant;

    public final DeleteProfilePresenter presenter;

    public DeleteProfileConsumer(DeleteProfilePresenter deleteProfilePresenter, int i) {
        this.variant = i;
        this.presenter = deleteProfilePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                DeleteProfilePresenter deleteProfilePresenter = this.presenter;
                Boolean bool = (Boolean) obj;
                // A false result is dropped without any feedback. Only true shows the result
                // screen.
                if (bool.booleanValue()) {
                    ((ScreenView) deleteProfilePresenter.getViewState()).showResult();
                    return;
                }
                return;
            // Every variant other than 0 arrives here and expects a Throwable. The shown text is
            // resolved through the presenter's router by ErrorMessageResolver, and the error is
            // then logged.
            default:
                DeleteProfilePresenter deleteProfilePresenter2 = this.presenter;
                Throwable th2 = (Throwable) obj;
                ((ScreenView) deleteProfilePresenter2.getViewState()).showError(ErrorMessageResolver.getErrorMessage$default(deleteProfilePresenter2.router, th2, 0, 2));
                Logger2.Companion.logError(th2);
                return;
        }
    }
}
