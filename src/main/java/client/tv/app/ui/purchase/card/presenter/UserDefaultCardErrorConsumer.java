package client.tv.app.ui.purchase.card.presenter;

import com.tordaria.zabava.ui.purchase.card.presenter.BankCardPresenter;

import app.ui.support.ErrorMessageResolver;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * The account's cards could not be loaded: the screen shows the error and closes; closing sends
 * the failed payment result (the presenter's onDestroy).
 */
public final class UserDefaultCardErrorConsumer implements Consumer<Throwable> {
    public final BankCardPresenter presenter;

    public UserDefaultCardErrorConsumer(BankCardPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable, "could not load the bank cards");
        presenter.getViewState().error(ErrorMessageResolver.getErrorMessage(presenter.errorMessageResolver, throwable, 0, 2));
        presenter.getViewState().close();
    }
}
