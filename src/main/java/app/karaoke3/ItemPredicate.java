/*
 * Holds six RxJava predicates in one class, each shared instance choosing its check through a kind
 * code. The checks cover failed purchase results, a confirmed bank-card binding, a successful
 * result wrapper and a non-empty list. Each branch casts its argument to the expected type, so a
 * mismatched type throws ClassCastException and null fails the Kotlin not-null check.
 */
package app.karaoke3;

import kotlin.jvm.internal.Intrinsics;

import billing.PurchaseResult;

import java.util.List;

import core.ResultUtils;

import ru.rt.video.app.payment.api.data.BindBankCardState;
import ru.rt.video.app.payment.api.data.BindBankCardStatus;

import io.reactivex.functions.Predicate;

public final class ItemPredicate implements Predicate {
    public static final ItemPredicate isBindConfirmed;
    public static final ItemPredicate isEnabled;
    public static final ItemPredicate isNotEmptyList;
    public static final ItemPredicate isPurchaseResult;
    public static final ItemPredicate isPurchaseResultCheck;
    public static final ItemPredicate isPurchaseResultRetry;
    /**
     * Kinds 0, 1 and 3 run the same failure test; 5 and any unknown value reach the non-empty list
     * check.
     */
    public final int kind;

    static {
        ItemPredicate purchaseResultPredicate = new ItemPredicate(0);
        isPurchaseResult = purchaseResultPredicate;
        ItemPredicate retryPredicate = new ItemPredicate(1);
        isPurchaseResultRetry = retryPredicate;
        ItemPredicate bindConfirmedPredicate = new ItemPredicate(2);
        isBindConfirmed = bindConfirmedPredicate;
        ItemPredicate checkPredicate = new ItemPredicate(3);
        isPurchaseResultCheck = checkPredicate;
        ItemPredicate enabledPredicate = new ItemPredicate(4);
        isEnabled = enabledPredicate;
        ItemPredicate notEmptyListPredicate = new ItemPredicate(5);
        isNotEmptyList = notEmptyListPredicate;
    }

    public ItemPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        int kind = this.kind;
        boolean matches = false;
        switch (kind) {
            case 0:
                PurchaseResult purchaseResult = (PurchaseResult) obj;
                Intrinsics.checkNotNullParameter(purchaseResult, "it");
                // True only for a PurchaseResult.Failure, so a filter using it drops other
                // results.
                return purchaseResult instanceof PurchaseResult.Failure;
            case 1:
                PurchaseResult retryResult = (PurchaseResult) obj;
                Intrinsics.checkNotNullParameter(retryResult, "it");
                // Identical to kind 0, kept as a separate instance under its own name.
                return retryResult instanceof PurchaseResult.Failure;
            case 2:
                BindBankCardStatus bindBankCardStatus = (BindBankCardStatus) obj;
                Intrinsics.checkNotNullParameter(bindBankCardStatus, "it");
                // Example: a status in state CONFIRMED passes; every other state is rejected.
                if (bindBankCardStatus.getState() == BindBankCardState.CONFIRMED) {
                    matches = true;
                }
                return matches;
            case 3:
                PurchaseResult checkResult = (PurchaseResult) obj;
                Intrinsics.checkNotNullParameter(checkResult, "it");
                return checkResult instanceof PurchaseResult.Failure;
            case 4:
                ResultUtils coroutineResult = (ResultUtils) obj;
                Intrinsics.checkNotNullParameter(coroutineResult, "it");
                // Delegates to the wrapper's own success flag.
                return coroutineResult.isSuccess();
            default:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                // An empty list is rejected, so downstream code gets only lists with at least one
                // element.
                return !list.isEmpty();
        }
    }
}
