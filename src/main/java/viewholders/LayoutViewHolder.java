/*
 * Holds a card binding and a click callback for a PersonalAccountPaymentMethodUiItem; it sets up
 * no views or listeners and leaves both to the code that binds data.
 */
package viewholders;

import app.download.CardBinding;

import kotlin.jvm.functions.Function1;

import app.payment3.PersonalAccountPaymentMethodUiItem;

import kotlin.Unit;

public final class LayoutViewHolder extends BaseViewHolder {

    public static final int DEFAULT_POSITION;
    public final CardBinding binding;
    public final Function1<PersonalAccountPaymentMethodUiItem, Unit> onClick;

    public LayoutViewHolder(
        CardBinding itemBinding,
        Function1<? super PersonalAccountPaymentMethodUiItem, Unit> onClick
    ) {
        // The card binding's root becomes the itemView.
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        // The unchecked cast drops the wildcard so the field has the exact
        // Function1<PersonalAccountPaymentMethodUiItem, Unit> type.
        this.onClick = (Function1<PersonalAccountPaymentMethodUiItem, Unit>) onClick;
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
