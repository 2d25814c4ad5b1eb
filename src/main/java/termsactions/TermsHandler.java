package termsactions;

import com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenter;

import io.reactivex.functions.Consumer;

/**
 * Takes the outcome of the offer request of TermsPresenter: case 0 shows the loaded agreement text,
 * case 1 shows the error message resolved for the failure.
 */
public final class TermsHandler implements Consumer<Object> {
    public final TermsPresenter presenter;
    public final int type;

    public TermsHandler(TermsPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void accept(Object obj) {
        if (type == 0) {
            presenter.getViewState().showAgreement((String) obj);
        } else {
            presenter.getViewState().showError(presenter.errorMessageResolver.getErrorMessage((Throwable) obj));
        }
    }
}
