package app.ui.adapters;

import android.view.View;

import app.payment3.PersonalAccountPaymentMethodUiItem;
import viewholders.LayoutViewHolder;

/**
 * Click on a personal-account payment method card: hands the card's item to the holder's click
 * callback.
 */
public final class PaymentMethodClickListener implements View.OnClickListener {
    public final LayoutViewHolder viewHolder;
    public final PersonalAccountPaymentMethodUiItem item;

    public PaymentMethodClickListener(LayoutViewHolder viewHolder, PersonalAccountPaymentMethodUiItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.viewHolder.onClick.invoke(this.item);
    }
}
