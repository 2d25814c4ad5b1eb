/*
 * A PurchaseState subclass with no fields and a shared INSTANCE. It inherits identity equality, so
 * separately constructed instances are not equal.
 */
package purchase.state;

public final class PurchaseStart
        extends PurchaseState
{
    public static final PurchaseStart INSTANCE = new PurchaseStart();

    public PurchaseStart()
    {
        super(null);
    }
}
