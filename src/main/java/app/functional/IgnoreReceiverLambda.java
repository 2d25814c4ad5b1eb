/*
 * A stateless one-argument Kotlin function object that casts its argument to AdPlaybackGlue,
 * rejects null, does nothing else and returns Unit.
 */
package app.functional;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class IgnoreReceiverLambda extends Lambda implements Function1 {
    public static final IgnoreReceiverLambda INSTANCE = new IgnoreReceiverLambda();

    public IgnoreReceiverLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((AdPlaybackGlue) o, "$this$null");
        return Unit.INSTANCE;
    }
}
