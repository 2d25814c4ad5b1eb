/*
 * Value-style list item for one row of purchase history. It holds six display and data fields, and
 * its equality, hashing and toString cover all of them in declaration order. Amount, title and
 * status are checked for null at construction, while the constructor lets the other three be null.
 */
package purchases.ui;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.networkdata.data.Purchase;

import app.ui.item.UiItem;

/**
 * Покупка в списке покупок.
 *
 * @property amount Сумма покупки.
 * @property paymentName Название платежного метода.
 * @property title Заголовок.
 * @property description Описание покупки.
 * @property status Статус покупки.
 * @property purchase Данные по покупке.
 */
public final class PurchaseHistoryUiItem extends UiItem {

    public final String amount;

    public final PaymentName paymentName;

    public final String title;

    public final String description;

    public final String status;

    public final Purchase purchase;

    public PurchaseHistoryUiItem(String amount, PaymentName paymentName, String title, String description, String status, Purchase purchase) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(status, "status");
        this.amount = amount;
        this.paymentName = paymentName;
        this.title = title;
        this.description = description;
        this.status = status;
        this.purchase = purchase;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseHistoryUiItem)) {
            return false;
        }
        PurchaseHistoryUiItem purchaseHistoryUiItem = (PurchaseHistoryUiItem) obj;
        // paymentName is compared by reference; every other field goes through Intrinsics.b.
        return Intrinsics.areEqual(this.amount, purchaseHistoryUiItem.amount) && this.paymentName == purchaseHistoryUiItem.paymentName && Intrinsics.areEqual(this.title, purchaseHistoryUiItem.title) && Intrinsics.areEqual(this.description, purchaseHistoryUiItem.description) && Intrinsics.areEqual(this.status, purchaseHistoryUiItem.status) && Intrinsics.areEqual(this.purchase, purchaseHistoryUiItem.purchase);
    }

    @Override
    public int hashCode() {
        // The result equals amount·31^5 + paymentName·31^4 + title·31^3 + description·31^2 +
        // status·31 + purchase, using each field's hash and wrapping on int overflow; if every
        // hash is 1, the result is 29583456.
        int hashCode = this.amount.hashCode() * 31;
        // A null paymentName contributes 0, and so does a null description through hashStep;
        // purchase is dereferenced directly, so hashCode needs a non-null purchase.
        PaymentName currentPaymentName = this.paymentName;
        return this.purchase.hashCode() + hashStep(this.status, hashStep(this.description, hashStep(this.title, (hashCode + (currentPaymentName == null ? 0 : currentPaymentName.hashCode())) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, and StringBuilder.append prints a null field as
        // null.
        StringBuilder builder = text.StringBuilders.create("PurchaseHistoryUiItem(amount=");
        builder.append(this.amount);
        builder.append(", paymentName=");
        builder.append(this.paymentName);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", purchase=");
        builder.append(this.purchase);
        builder.append(')');
        return builder.toString();
    }

    /** One step of the field-by-field hash: (value's hash + hash so far) * multiplier. */
    private static int hashStep(Object value, int hash, int multiplier) {
        // A null value counts as 0, so hashStep(null, 10, 31) is 310, while a value hashing to 5
        // gives (5 + 10) × 31 = 465.
        return ((value == null ? 0 : value.hashCode()) + hash) * multiplier;
    }
}
