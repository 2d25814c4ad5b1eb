/*
 * A navigation action, invoked with a ScreenRouter, that opens BankCardActivity to pay with a bank
 * card. It keeps the presenter and payment method from construction but reads the presenter's
 * purchaseOption and arguments only when invoked. All three are wrapped in a PurchaseByBankCard
 * state for the activity's intent.
 */
package billing.callbacks;

import android.content.Context;

import purchase.state.PurchaseByBankCard;

import com.tordaria.zabava.ui.bankcard.BankCardActivity;
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import app.ui.support.ScreenRouter;

import java.util.Map;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class NavigateToBankCard extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BillingPresenter this$0;
    public final PaymentMethod $paymentMethod;

    public NavigateToBankCard(BillingPresenter billingPresenter, PaymentMethod paymentMethod) {
        super(1);
        this.this$0 = billingPresenter;
        this.$paymentMethod = paymentMethod;
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter $receiver = (ScreenRouter) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$this$navigate");
        // Read at invocation rather than at construction, so values the presenter holds at that
        // moment reach the bank card screen. One example is a variant_id written earlier into its
        // arguments.
        PurchaseOption purchaseOption = this.this$0.purchaseOption;
        PaymentMethod paymentMethod = this.$paymentMethod;
        Map<String, Object> map = this.this$0.arguments;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "arguments");
        Context context = $receiver.context;
        $receiver.startIntent(BankCardActivity.createIntent(context, new PurchaseByBankCard(purchaseOption, paymentMethod, map)));
        return kotlin.Unit.INSTANCE;
    }
}
