/*
 * Handles clicks on the bank card confirmation buttons: action 0 closes the screen and opens the
 * bank card activity, and any other action only closes it.
 */
package app.promocode;

import android.content.Intent;
import android.view.View;

import com.tordaria.zabava.ui.bankcard.BankCardActivity;

import kotlin.jvm.internal.Intrinsics;
import purchase.state.PurchaseEnd;
import app.ui.support.ScreenRouter;

public final class PromocodeButtonClickListener implements View.OnClickListener {
    public final int action;
    public final AddBankCardConfirmationFragment fragment;

    public PromocodeButtonClickListener(AddBankCardConfirmationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Only 0 is special; 1, or any other code, takes the default branch.
        switch (action) {
            case 0:
                {
                    int unsetValue = AddBankCardConfirmationFragment.UNSET_VALUE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The confirmation is closed first, then the router is fetched again to build
                    // the intent with PurchaseEnd.INSTANCE.
                    fragment.getRouter().goBack();
                    ScreenRouter router = fragment.getRouter();
                    Intent intent = BankCardActivity.createIntent(router.context, PurchaseEnd.INSTANCE);
                    router.logActivityStart(intent);
                    // Request code 0; the result goes to the router's activity, not to this
                    // fragment.
                    router.getActivity().startActivityForResult(intent, 0);
                    return;
                }
            default:
                {
                    int unsetValue = AddBankCardConfirmationFragment.UNSET_VALUE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getRouter().goBack();
                    return;
                }
        }
    }
}
