package contracts;

/**
 * Lets the user pick the store account a purchase is made with. The picker screen is started
 * from the host, and its result comes back through onActivityResult.
 */
public interface AccountPicker {
    void chooseAccount(ActivityHost activityHost);

    void onActivityResult(int requestCode, int resultCode, ActivityHost activityHost);
}
