/*
 * Closed pair of purchase outcomes, each a stateless shared instance, so callers can compare by
 * identity or by type.
 */
package availability;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PurchaseState {

    public static final class Purchased extends PurchaseState {

        public static final Purchased INSTANCE = new Purchased();

        public Purchased() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class NotPurchased extends PurchaseState {

        public static final NotPurchased INSTANCE = new NotPurchased();

        public NotPurchased() {
            super((DefaultConstructorMarker) null);
        }
    }

    public PurchaseState() {
    }

    /**
     * Both subclasses call this marker constructor, which ignores the marker and delegates to the
     * no-argument one.
     */
    public PurchaseState(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
