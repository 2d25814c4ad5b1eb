package client.tv.app.ui.purchase.card;

import java.util.HashMap;
import java.util.Map;

import com.tordaria.zabava.ui.purchase.card.InputParams;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;

/**
 * The card screen is opened to pay for purchaseOption with paymentMethod (a linked card or any
 * card); arguments go along with the payment. Whoever opened the screen waits for the payment
 * result in the payments interactor's messages.
 */
public final class LinkedCardParams extends InputParams {
    public final PurchaseOption purchaseOption;
    public final PaymentMethod paymentMethod;
    public final HashMap<String, Object> arguments;

    public LinkedCardParams(PurchaseOption purchaseOption, PaymentMethod paymentMethod, Map<String, Object> arguments) {
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.purchaseOption = purchaseOption;
        this.paymentMethod = paymentMethod;
        this.arguments = new HashMap<>(arguments);
    }
}
