/*
 * A zero-argument callback that does nothing and returns Unit; the shared INSTANCE means no
 * allocation per use.
 */
package epg.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpLambda extends Lambda implements Function0 {
    public static final NoOpLambda INSTANCE = new NoOpLambda();

    public NoOpLambda() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
