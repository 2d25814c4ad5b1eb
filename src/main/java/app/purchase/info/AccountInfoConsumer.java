package app.purchase.info;

import a8.e_2;

import com.tordaria.zabava.ui.purchase.info.presenter.AccountInfoPresenter;

import ui.account.AccountInfoView;

import java.util.List;

import zk.d_2;

/**
 * Callback for AccountInfoPresenter. Kind 0 receives the account info list, and any other kind
 * receives a failure.
 */
public final class AccountInfoConsumer implements d_2 {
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
                e_2.k(accountInfoPresenter, "this$0");
                AccountInfoView viewState = accountInfoPresenter.getViewState();
                e_2.h(list, "accountInfoPortionList");
                // The list is passed on as received, so an empty list is shown as empty rather
                // than as an error.
                viewState.showAccountInfo(list);
                return;
            default:
                Throwable error = (Throwable) obj;
                e_2.k(accountInfoPresenter, "this$0");
                // Any failure shows the full error screen, whatever the throwable is.
                accountInfoPresenter.getViewState().showErrorScreen();
                return;
        }
    }
}
