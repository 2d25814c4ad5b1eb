package com.tordaria.zabava.ui.purchase.card.view.buy;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.PurchaseOption;

/**
 * What the purchase confirmation step buys: the purchase option, and in subclasses how it is paid.
 * Travels as a fragment argument.
 */
public abstract class InputParams implements Serializable {
    public final PurchaseOption purchaseOption;

    public InputParams(PurchaseOption purchaseOption) {
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        this.purchaseOption = purchaseOption;
    }

    public final PurchaseOption getPurchaseOption() {
        return this.purchaseOption;
    }
}
