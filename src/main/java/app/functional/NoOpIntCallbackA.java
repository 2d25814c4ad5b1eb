/*
 * Single-instance Function1 that casts its argument to Number, ignores the value and returns Unit;
 * AdPlaybackGlue uses it as the default onAudioChanged.
 */
package app.functional;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntCallbackA extends Lambda implements Function1 {
    public static final NoOpIntCallbackA INSTANCE = new NoOpIntCallbackA();

    public NoOpIntCallbackA() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ((Number) value).intValue();
        return Unit.INSTANCE;
    }
}
