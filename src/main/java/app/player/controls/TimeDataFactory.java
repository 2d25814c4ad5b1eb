package app.player.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import t3.l1_2;

/**
 * Returns a new l1_2.d_2 on every call. INSTANCE is shared.
 */
public final class TimeDataFactory extends Lambda<l1_2.d_2> implements Function0<l1_2.d_2> {
    public static final TimeDataFactory INSTANCE = new TimeDataFactory();

    public TimeDataFactory() {
        super(0);
    }

    @Override
    public final l1_2.d_2 invoke() {
        return new l1_2.d_2();
    }
}
