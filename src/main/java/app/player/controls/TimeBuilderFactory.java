/*
 * Zero-arity Function0 with no fields, so one shared instance can serve every caller while each
 * Period it returns stays separate and mutable.
 */
package app.player.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.android.exoplayer2.Timeline;

/**
 * Returns a new Timeline.Period on every call. INSTANCE is shared.
 */
public final class TimeBuilderFactory extends Lambda<Timeline.Period> implements Function0<Timeline.Period> {
    public static final TimeBuilderFactory INSTANCE = new TimeBuilderFactory();

    public TimeBuilderFactory() {
        super(0);
    }

    @Override
    public final Timeline.Period invoke() {
        return new Timeline.Period();
    }
}
