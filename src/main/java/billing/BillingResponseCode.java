package billing;

/**
 * Response codes of Google Play billing (BillingClient.BillingResponseCode) with their numeric
 * values, plus PURCHASE_OPTIONS_NOT_FOUND, which the app raises itself when a content item has no
 * purchase option to buy. toBillingResponseCode in CoreUtilsKt maps the library's ints here.
 */
public enum BillingResponseCode {
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8),
    /**
     * Not a Play code: its value lies outside the library's range so it never clashes with one.
     */
    PURCHASE_OPTIONS_NOT_FOUND(1000);

    private final int code;

    BillingResponseCode(int code) {
        this.code = code;
    }

    /**
     * The numeric code, as reported to analytics.
     */
    public final int getCode() {
        return this.code;
    }
}
