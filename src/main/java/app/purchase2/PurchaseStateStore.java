/*
 * Keeps purchase events in four behavior subjects: results (failure, or success with options),
 * option lists, start and end status per option, and billing updates. The AnalyticsSender notify
 * methods and the tracker methods both write to these same subjects, because the tracker methods
 * simply call the notify ones. The three getters wrap the result, option and status subjects in a
 * new SubjectObservable on each call.
 */
package app.purchase2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import ru.rt.video.app.networkdata.data.PurchaseOption;

import billing.BillingUpdate;
import billing.PurchaseResult;
import billing.PurchaseStatus;
import billing.AnalyticsSender;
import kotlin.jvm.internal.Intrinsics;
import observables.SubjectObservable;
import io.reactivex.Observable;
import subjects.BehaviorValue;

public final class PurchaseStateStore implements AnalyticsSender, analytics.AnalyticsTracker {
    /**
     * Receives a Failure from notifyPurchaseError and a Success from notifyPurchaseSuccess, which
     * sendPurchaseOptions also reaches; it is read through getPurchaseResults.
     */
    public final BehaviorValue<PurchaseResult> purchaseStateSubject = new BehaviorValue<>();
    public final BehaviorValue<ArrayList<PurchaseOption>> purchaseOptionsSubject = new BehaviorValue<>();
    /**
     * Receives STARTED and ENDED statuses from notifyPurchaseStarted and notifyPurchaseEnded, each
     * tied to its purchase option.
     */
    public final BehaviorValue<PurchaseStatus> purchaseStatusSubject = new BehaviorValue<>();
    /**
     * Fed by notifyBillingUpdate, which trackBillingUpdate calls; it is set in the constructor,
     * whereas the other three subjects are created at declaration.
     */
    public final BehaviorValue<BillingUpdate> purchaseUpdateSubject;

    public PurchaseStateStore() {
        new AtomicReference<>(BehaviorValue.EMPTY);
        new AtomicReference<>(BehaviorValue.EMPTY);
        purchaseUpdateSubject = new BehaviorValue<>();
    }

    @Override
    public void notifyPurchaseError(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Failures and successes share one subject, so getPurchaseResults subscribers receive both
        // kinds in the order they arrive.
        this.purchaseStateSubject.onNext(new PurchaseResult.Failure(exception));
    }

    @Override
    public void notifyPurchaseSuccess(ArrayList<PurchaseOption> purchaseOptions) {
        // Unlike notifyPurchaseError, this method has no null check, so a null list is wrapped as
        // it is.
        this.purchaseStateSubject.onNext(new PurchaseResult.Success(purchaseOptions));
    }

    @Override
    public void notifyPurchaseOptions(ArrayList<PurchaseOption> purchaseOptions) {
        this.purchaseOptionsSubject.onNext(purchaseOptions);
    }

    @Override
    public Observable<PurchaseStatus> getPurchaseStatuses() {
        BehaviorValue<PurchaseStatus> behaviorValue = this.purchaseStatusSubject;
        Objects.requireNonNull(behaviorValue);
        // Each call builds a new wrapper around the same subject, so every caller observes one
        // shared stream of statuses.
        return new SubjectObservable(behaviorValue);
    }

    @Override
    public void notifyBillingUpdate(BillingUpdate purchaseUpdate) {
        this.purchaseUpdateSubject.onNext(purchaseUpdate);
    }

    @Override
    public Observable<ArrayList<PurchaseOption>> getPurchaseOptions() {
        BehaviorValue<ArrayList<PurchaseOption>> behaviorValue = this.purchaseOptionsSubject;
        Objects.requireNonNull(behaviorValue);
        return new SubjectObservable(behaviorValue);
    }

    @Override
    public void notifyPurchaseStarted(PurchaseOption purchaseOption) {
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        // The status pairs the option with its phase, so subscribers can tell which purchase
        // changed.
        this.purchaseStatusSubject.onNext(new PurchaseStatus(purchaseOption, PurchaseStatus.Phase.STARTED));
    }

    @Override
    public Observable<PurchaseResult> getPurchaseResults() {
        BehaviorValue<PurchaseResult> behaviorValue = this.purchaseStateSubject;
        Objects.requireNonNull(behaviorValue);
        return new SubjectObservable(behaviorValue);
    }

    @Override
    public void notifyPurchaseEnded(PurchaseOption purchaseOption) {
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        this.purchaseStatusSubject.onNext(new PurchaseStatus(purchaseOption, PurchaseStatus.Phase.ENDED));
    }

    // The same events as the purchase-options handler's analytics tracker reports them (the push
    // component hands this store to the handler): the loaded options are kept as the offered ones,
    // sending them reports them as the purchase's result, and billing updates pass through.
    @Override
    public void collectPurchaseOptions(ArrayList<PurchaseOption> purchaseOptions) {
        notifyPurchaseOptions(purchaseOptions);
    }

    @Override
    public void sendPurchaseOptions(ArrayList<PurchaseOption> purchaseOptions) {
        notifyPurchaseSuccess(purchaseOptions);
    }

    @Override
    public void trackBillingUpdate(BillingUpdate billingUpdate) {
        notifyBillingUpdate(billingUpdate);
    }
}
