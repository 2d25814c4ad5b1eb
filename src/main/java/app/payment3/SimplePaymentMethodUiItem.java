/*
 * Payment list item with no data and fixed id 1, offered as a shared INSTANCE.
 */
package app.payment3;

import app.ui.item.UiItem;

public final class SimplePaymentMethodUiItem extends UiItem {
	public final static SimplePaymentMethodUiItem INSTANCE = new SimplePaymentMethodUiItem();

	public SimplePaymentMethodUiItem() {
		super();
	}

	@Override
	public int getId() {
		return 1;
	}
}
