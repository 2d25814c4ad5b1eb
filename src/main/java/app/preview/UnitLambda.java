/*
 * Zero-argument Kotlin function that does nothing; its shared INSTANCE serves as a no-op action.
 */
package app.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** No-op action that only returns {@link Unit}. */
public final class UnitLambda extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        // Arity 0 matches the Function0 interface.
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
