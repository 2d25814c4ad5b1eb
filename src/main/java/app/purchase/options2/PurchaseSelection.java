/*
 * Leanback guided action that carries one payment choice: the chosen payment method together with
 * the options entry, purchase option and variant it belongs to. The constructor stores these as
 * given, and the getters later either return them or fail.
 */
package app.purchase.options2;

import android.content.Context;

import androidx.leanback.widget.GuidedAction;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.OptionsPaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Variant;

public final class PurchaseSelection extends GuidedAction {
    /**
     * These fields are public and mutable, so other code can reassign them after construction; the
     * getters read whatever value is current.
     */
    public OptionsPaymentMethod optionsPaymentMethod;
    public PaymentMethod paymentMethod;
    public PurchaseOption purchaseOption;
    public Variant variant;

    /**
     * One payment choice: the action id, the method the user picks, the options entry it answers
     * and the purchase option and variant it pays for.
     */
    public PurchaseSelection(Context context, long actionId, PaymentMethod paymentMethod,
            OptionsPaymentMethod optionsPaymentMethod, PurchaseOption purchaseOption, Variant variant) {
        // Only context is checked for null; the payment objects are stored without checks.
        Intrinsics.checkNotNullParameter(context, "context");
        setId(actionId);
        setEnabled(true); setFocusable(true); // what GuidedAction.Builder gives an action: a choice the user can focus and click
        this.paymentMethod = paymentMethod;
        this.optionsPaymentMethod = optionsPaymentMethod;
        this.purchaseOption = purchaseOption;
        this.variant = variant;
    }

    /**
     * Returns the stored value, or throws UninitializedPropertyAccessException naming the field
     * when it is null, for example when the constructor was given null. The trailing throw null is
     * never reached because the call before it always throws.
     */
    public final OptionsPaymentMethod getOptionsPaymentMethod() {
        OptionsPaymentMethod optionsPaymentMethod = this.optionsPaymentMethod;
        if (optionsPaymentMethod != null) {
            return optionsPaymentMethod;
        }
        Intrinsics.throwUninitializedPropertyAccessException("optionsPaymentMethod");
        throw null;
    }

    /**
     * Follows the same null rule as above, for the payment method.
     */
    public final PaymentMethod getPaymentMethod() {
        PaymentMethod paymentMethod = this.paymentMethod;
        if (paymentMethod != null) {
            return paymentMethod;
        }
        Intrinsics.throwUninitializedPropertyAccessException("paymentMethod");
        throw null;
    }

    public final PurchaseOption getPurchaseOption() {
        PurchaseOption purchaseOption = this.purchaseOption;
        if (purchaseOption != null) {
            return purchaseOption;
        }
        Intrinsics.throwUninitializedPropertyAccessException("purchaseOption");
        throw null;
    }
}
