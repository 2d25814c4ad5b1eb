package contracts;

/**
 * Told how the account pick ended: a chosen account lets the purchase go on to the PIN check,
 * and no account finishes the purchase.
 */
public interface AccountPickerCallback {
    void validatePin(boolean checkPayment);

    void finishPurchase(boolean cancelPurchase);
}
