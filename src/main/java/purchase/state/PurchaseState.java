/*
 * Abstract serializable base of the purchase states. Its marker constructor ignores its argument
 * and delegates to the no-argument one.
 */
package purchase.state;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PurchaseState
        implements Serializable
{
    public PurchaseState()
    {
    }

    public PurchaseState(DefaultConstructorMarker constructorMarker)
    {
        this();
    }
}
