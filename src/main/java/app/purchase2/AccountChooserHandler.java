/*
 * Opens the system account picker, limited to Google accounts, and routes its result. A confirmed
 * pick goes to the callback's PIN validation, and any other result finishes the purchase.
 * chooseAccount has to run first, because onActivityResult only acts on the request code that
 * chooseAccount launched with.
 */
package app.purchase2;

import android.accounts.AccountManager;
import android.content.Intent;

import contracts.AccountPicker;
import contracts.AccountPickerCallback;
import contracts.ActivityHost;
import kotlin.jvm.internal.Intrinsics;

public final class AccountChooserHandler implements AccountPicker {
    /**
     * Links the picker launch to its result; onActivityResult ignores results that carry any other
     * request code.
     */
    private static final int REQUEST_PICK_ACCOUNT = 1001;
    public final AccountPickerCallback callback;

    public AccountChooserHandler(AccountPickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, ActivityHost activityHost) {
        if (requestCode == REQUEST_PICK_ACCOUNT) {
            // -1 is Activity.RESULT_OK, so a cancelled or failed pick takes the else branch and
            // ends the purchase through finishPurchase(true).
            if (resultCode == -1) {
                this.callback.validatePin(true);
            } else {
                this.callback.finishPurchase(true);
            }
        }
    }

    @Override
    public void chooseAccount(ActivityHost activityHost) {
        // Nothing is preselected and no extra account list is passed; only the account type
        // restricts what the picker offers.
        Intent newChooseAccountIntent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
        Intrinsics.checkNotNullExpressionValue(newChooseAccountIntent, "intent");
        activityHost.startActivityForResult(newChooseAccountIntent, REQUEST_PICK_ACCOUNT);
    }
}
