/*
 * List item for a payment action row with a title; its id comes from the action.
 */
package app.payment3;

import kotlin.jvm.internal.Intrinsics;

import app.ui.item.UiItem;

public final class ActionPaymentMethodUiItem extends UiItem {
	public final String title;
	public final PaymentAction action;

	public ActionPaymentMethodUiItem(String title, PaymentAction action) {
		super();
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(action, "action");
		this.title = title;
		this.action = action;
	}

	@Override
	public int getId() {
		return action.getId();
	}

	/**
	 * Ids 3 and 4 sit between the fixed ids of the other payment items: 1, 2, 5 and 6.
	 */
	public enum PaymentAction {
		REFILL(3),
		ADD_CARD(4);

		private final int id;

		PaymentAction(int id) {
			this.id = id;
		}

		public final int getId() {
			return id;
		}
	}
}
