package com.tordaria.zabava.ui.purchase.card.view.buy;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.payment.api.data.InputCardData;

/**
 * A purchase paid with an entered card: the card data, whether the card is saved after paying,
 * the payment method the purchase goes through and the extra params sent with the payment.
 */
public final class CardPurchaseData extends InputParams {
    public final InputCardData cardData;
    public final boolean isNeedToSaveCard;
    public final PaymentMethod purchaseData;
    public final Map<String, Object> extraParams;

    public CardPurchaseData(PurchaseOption purchaseOption, InputCardData cardData, boolean isNeedToSaveCard,
            PaymentMethod purchaseData, Map<String, Object> extraParams) {
        super(purchaseOption);
        Intrinsics.checkNotNullParameter(cardData, "cardData");
        Intrinsics.checkNotNullParameter(extraParams, "extraParams");
        this.cardData = cardData;
        this.isNeedToSaveCard = isNeedToSaveCard;
        this.purchaseData = purchaseData;
        this.extraParams = extraParams;
    }

    public final InputCardData getCardData() {
        return this.cardData;
    }

    public final PaymentMethod getPurchaseData() {
        return this.purchaseData;
    }

    public final Map<String, Object> getExtraParams() {
        return this.extraParams;
    }
}
