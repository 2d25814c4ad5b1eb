/*
 * Shared zero-argument callback that does nothing but return Unit. The payment retry and
 * confirmation callbacks pass it as their completion action.
 */
package billing.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallbackLambda extends Lambda implements Function0 {
    public static final NoOpCallbackLambda INSTANCE = new NoOpCallbackLambda();

    public NoOpCallbackLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
