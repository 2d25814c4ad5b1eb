/*
 * Handles the two outcomes of the presenter's account-info stream. Kind 0 passes the received list
 * of account-info portions to the view, and any other kind treats its argument as an error and
 * shows the error screen.
 */
package app.purchase.info;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.purchase.info.presenter.AccountInfoPresenter;

import ui.account.AccountInfoView;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class AccountInfoConsumer implements Consumer {
    public final int kind;
    public final AccountInfoPresenter presenter;

    public AccountInfoConsumer(AccountInfoPresenter accountInfoPresenter, int kind) {
        this.kind = kind;
        this.presenter = accountInfoPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        AccountInfoPresenter accountInfoPresenter = this.presenter;
        switch (kind) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(accountInfoPresenter, "this$0");
                AccountInfoView viewState = accountInfoPresenter.getViewState();
                Intrinsics.checkNotNullExpressionValue(list, "accountInfoPortionList");
                // The list goes to the view as received; the Kotlin check only rejects null.
                viewState.showAccountInfo(list);
                return;
            default:
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(accountInfoPresenter, "this$0");
                // Any failure, whatever its type, gives the same error screen.
                accountInfoPresenter.getViewState().showErrorScreen();
                return;
        }
    }
}
