package billing.callbacks;

import android.content.Context;

import purchase.state.PurchaseByBankCard;

import com.tordaria.zabava.ui.bankcard.BankCardActivity;
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import app.ui.support.ScreenRouter;

import java.util.Map;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;

/**
 * Opens the bank card screen for the given payment method. The presenter's purchaseOption and
 * arguments are read when invoke runs, not at construction, so later changes such as variant_id
 * are included.
 */
public final class NavigateToBankCard extends km.k_2 implements jm.l_2 {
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
        a8.e_2.k($receiver, "$this$navigate");
        PurchaseOption purchaseOption = this.this$0.purchaseOption;
        PaymentMethod paymentMethod = this.$paymentMethod;
        Map<String, Object> map = this.this$0.arguments;
        a8.e_2.k(purchaseOption, "purchaseOption");
        a8.e_2.k(paymentMethod, "paymentMethod");
        a8.e_2.k(map, "arguments");
        Context context = $receiver.context;
        $receiver.startIntent(BankCardActivity.createIntent(context, new PurchaseByBankCard(purchaseOption, paymentMethod, map)));
        return yl.n_2.a;
    }
}
