/*
 * Reports a purchase outcome as one of two nested subclasses: Failure, holding the throwable, or
 * Success, holding a list of purchase options. Neither overrides equals, so instances compare by
 * identity.
 */
package billing;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import ru.rt.video.app.networkdata.data.PurchaseOption;

public abstract class PurchaseResult {

    public static final class Failure extends PurchaseResult {
        public final Throwable throwable;

        public Failure(Throwable throwable) {
            super(null);
            this.throwable = throwable;
        }
    }

    public static final class Success extends PurchaseResult {
        public final ArrayList<PurchaseOption> purchaseOptions;

        public Success(ArrayList<PurchaseOption> purchaseOptions) {
            super(null);
            this.purchaseOptions = purchaseOptions;
        }
    }

    public PurchaseResult() {
    }

    /**
     * Subclasses pass null to reach this overload, which discards the marker.
     */
    public PurchaseResult(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
