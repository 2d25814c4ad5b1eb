/*
 * One Consumer class serves three stages of card deletion on DeleteBankCardPresenter. The index,
 * fixed at construction, picks the branch. Branch 0 ignores its argument and disables the delete
 * button. Branch 1 closes the view only on a true Boolean. Any other index shows the Throwable as
 * an error message.
 */
package app.purchase.card;

import app.screen.view.ScreenView;

import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.purchase.card.presenter.deletecard.DeleteBankCardPresenter;

import io.reactivex.functions.Consumer;

public final class DeleteBankCardCallback implements Consumer {
    public final int index;
    public final DeleteBankCardPresenter presenter;

    public DeleteBankCardCallback(DeleteBankCardPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    // 0: subscription started, 1: deletion result, otherwise: deletion error
    @Override
    public final void accept(Object object) {
        int n = this.index;
        if (n == 0) {
            ((ScreenView) this.presenter.getViewState()).setDeleteButtonEnableState(false);
            return;
        }
        if (n == 1) {
            // A null result throws on unboxing. A false result leaves the view open.
            Boolean isSuccess = (Boolean) object;
            if (isSuccess) {
                ((ScreenView) this.presenter.getViewState()).close();
            }
            return;
        }
        // The message comes from the presenter's errorMessageResolver. An argument of the wrong
        // type for this index fails the cast.
        this.presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(this.presenter.errorMessageResolver, (Throwable) object, 0, 2));
    }
}
