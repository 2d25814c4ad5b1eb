package viewholders;

import app.download.CardBinding;

import jm.l_2;

import app.payment3.PersonalAccountPaymentMethodUiItem;

import yl.n_2;

public final class LayoutViewHolder extends BaseViewHolder {

    public static final int DEFAULT_POSITION;
    public final CardBinding binding;
    public final l_2<PersonalAccountPaymentMethodUiItem, n_2> onClick;

    public LayoutViewHolder(
        CardBinding itemBinding,
        l_2<? super PersonalAccountPaymentMethodUiItem, n_2> onClick
    ) {
        // The root comes from the binding's getRoot(), not a cast field.
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        // The unchecked cast drops the wildcard so the field has the exact
        // l_2<PersonalAccountPaymentMethodUiItem, n_2> type.
        this.onClick = (l_2<PersonalAccountPaymentMethodUiItem, n_2>) onClick;
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
