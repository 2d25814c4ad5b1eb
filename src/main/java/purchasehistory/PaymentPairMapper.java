/*
 * Reshapes values inside purchase history streams by joining a captured Pair with the incoming
 * item, one Function class serving several mappings chosen by kind. Kinds 0 and 1 build a Triple
 * from the pair's two parts plus the item, and kind 1 wraps that Triple in an already completed
 * Single for use inside a flatMap. Any other kind ignores the ServerResponse apart from a null
 * check and returns the captured pair unchanged.
 */
package purchasehistory;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import io.reactivex.internal.operators.single.SingleJust;

import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.functions.Function;

public final class PaymentPairMapper implements Function {
    public final int kind;
    public final Pair pair;

    public PaymentPairMapper(Pair pair, int i) {
        this.kind = i;
        this.pair = pair;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(pair, "$accountSummaryAndPaymentMethodsWithBankCards");
                Intrinsics.checkNotNullParameter((PaymentMethodsResponse) obj, "it");
                // Kind 0 is the mapper PurchaseHistoryMapper uses to append the fetched payment
                // methods as the third element.
                return new Triple(pair.component1(), pair.component2(), (PaymentMethodsResponse) obj);
            case 1:
                Intrinsics.checkNotNullParameter(pair, "$pair");
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return new SingleJust(new Triple(pair.component1(), pair.component2(), (List) obj));
            default:
                Pair resultPair = (Pair) pair;
                Intrinsics.checkNotNullParameter(resultPair, "$resultPair");
                Intrinsics.checkNotNullParameter((ServerResponse) obj, "it");
                return resultPair;
        }
    }
}
