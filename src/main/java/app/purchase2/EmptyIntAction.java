/*
 * Pairs with EmptyAction as the error handler queued when only a connection is wanted; the code is
 * unboxed as a Number and discarded.
 */
package app.purchase2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Error handler that does nothing */
public final class EmptyIntAction extends Lambda implements Function1 {
    public static final EmptyIntAction INSTANCE = new EmptyIntAction();

    public EmptyIntAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ((Number) o).intValue();
        return Unit.INSTANCE;
    }
}
