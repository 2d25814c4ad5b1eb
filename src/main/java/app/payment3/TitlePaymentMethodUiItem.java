/*
 * Heading row in the payment method list that holds a title; every title item reports id 5.
 */
package app.payment3;

import kotlin.jvm.internal.Intrinsics;

import app.ui.item.UiItem;

public final class TitlePaymentMethodUiItem extends UiItem {
    public final String title;

    public TitlePaymentMethodUiItem(String str) {
        super();
        Intrinsics.checkNotNullParameter(str, "title");
        this.title = str;
    }

    @Override
    public int getId() {
        return 5;
    }
}
