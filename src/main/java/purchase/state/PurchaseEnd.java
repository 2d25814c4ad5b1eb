/*
 * A PurchaseState subclass with no fields and a shared INSTANCE. It inherits identity equality, so
 * separately constructed instances are not equal.
 */
package purchase.state;

public final class PurchaseEnd
        extends PurchaseState
{
    public static final PurchaseEnd INSTANCE = new PurchaseEnd();

    public PurchaseEnd()
    {
        super(null);
    }
}
