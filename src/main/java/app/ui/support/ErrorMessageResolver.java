/*
 * Turns a Throwable into a user-facing message. getErrorMessage first resolves the fallback
 * resource, then picks text by exception type. A wrapped runtime exception gives its own message,
 * and a server error gives the error response's description. A billing error gives a fixed string
 * per response code, and content-not-found gives a purchase-sync message. Anything else, including
 * null, gives the fallback. The static bridges fill omitted arguments from a bit mask before
 * calling it.
 */
package app.ui.support;

import java.util.Set;

import kotlin.collections.SetsKt;
import app.network.errors.ContentNotFoundException;
import app.network.errors.ServerErrorException;
import app.network.errors.WrappedRuntimeException;
import app.session2.SessionStore;
import billing.BillingException;
import ru.rt.video.app.tw.R;
import app.util4.ResourceResolver;

public final class ErrorMessageResolver {
    public static final ErrorMessageResolver DEFAULT_INSTANCE = null;
    public static final Set<Integer> silentErrorCodes = SetsKt.setOf(new Integer[]{1000039, 1000023});

    public final SessionStore errorReporter;
    public final ResourceResolver resources;

    public ErrorMessageResolver(ResourceResolver resourceResolver, SessionStore sessionStore) {
        resources = resourceResolver;
        errorReporter = sessionStore;
    }

    /**
     * Bit value 1 of i2 discards th and bit value 2 replaces i with the generic try-again-later
     * resource. Example: i2 = 3 makes th null, so the final else branch returns the try-again
     * text; i2 = 2 keeps th and only changes the fallback.
     */
    public static String getErrorMessage$default(ErrorMessageResolver errorMessageResolver, Throwable th, int i, int i2) {
        if ((i2 & 1) != 0) {
            th = null;
        }
        if ((i2 & 2) != 0) {
            i = R.string.server_unknown_error_try_again_later;
        }
        return errorMessageResolver.getErrorMessage(th, i);
    }

    /** The same bridge under the names other decompiled callers use. */
    public static String getErrorMessage(ErrorMessageResolver errorMessageResolver, Throwable th, int i, int i2) {
        return getErrorMessage$default(errorMessageResolver, th, i, i2);
    }

    /**
     * Another alias that forwards unchanged to getErrorMessage$default.
     */
    public static String getErrorMessageWithDefaults(ErrorMessageResolver errorMessageResolver, Throwable th, int i, int i2) {
        return getErrorMessage$default(errorMessageResolver, th, i, i2);
    }

    public static String getErrorMessageDefault(ErrorMessageResolver errorMessageResolver, Throwable th, int i, int i2) {
        return getErrorMessage$default(errorMessageResolver, th, i, i2);
    }

    /** The message for th, with the generic try-again-later text as the fallback. */
    public final String getErrorMessage(Throwable th) {
        return getErrorMessage(th, R.string.server_unknown_error_try_again_later);
    }

    /**
     * The fallback string is looked up before the type checks, even for exception types that never
     * return it.
     */
    public final String getErrorMessage(Throwable th, int i) {
        String str;
        String string = resources.getString(i);
        // Order of preference is the localized message, then getMessage, then the fallback string.
        if (th instanceof WrappedRuntimeException) {
            String message = ((WrappedRuntimeException) th).getLocalizedMessage();
            if (message != null) {
                return message;
            }
            str = ((WrappedRuntimeException) th).getMessage();
            if (str == null) {
                return string;
            }
        } else if (th instanceof ServerErrorException) {
            // A server error with no description falls back to the resource string rather than
            // returning null.
            str = ((ServerErrorException) th).getErrorResponse().getDescription();
            if (str == null) {
                return string;
            }
        } else if (th instanceof BillingException) {
            // Each listed billing response maps to its own string resource; any response not
            // listed here gets the generic billing error text.
            switch (((BillingException) th).getBillingResponse()) {
                case FEATURE_NOT_SUPPORTED:
                    return resources.getString(R.string.billing_feature_not_supported);
                case SERVICE_UNAVAILABLE:
                    return resources.getString(R.string.billing_service_is_unavailable);
                case ITEM_ALREADY_OWNED:
                    return resources.getString(R.string.billing_item_already_owned);
                case BILLING_UNAVAILABLE:
                    return resources.getString(R.string.billing_please_login_to_your_google_account);
                case PURCHASE_OPTIONS_NOT_FOUND:
                    return resources.getString(R.string.billing_purchase_options_not_found);
                case USER_CANCELED:
                    return resources.getString(R.string.billing_canceled_by_user);
                default:
                    return resources.getString(R.string.billing_unknown_error);
            }
        } else if (th instanceof ContentNotFoundException) {
            // Content-not-found always yields the purchase-sync message and ignores the
            // exception's own text.
            str = resources.getString(R.string.problem_to_sync_purchases);
        } else {
            return string;
        }
        return str;
    }
}
