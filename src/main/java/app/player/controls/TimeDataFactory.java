/*
 * Zero-arity Function0 with no fields, so one shared instance can serve every caller while each
 * Window it returns stays separate and mutable.
 */
package app.player.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.android.exoplayer2.Timeline;

/**
 * Returns a new Timeline.Window on every call. INSTANCE is shared.
 */
public final class TimeDataFactory extends Lambda<Timeline.Window> implements Function0<Timeline.Window> {
    public static final TimeDataFactory INSTANCE = new TimeDataFactory();

    public TimeDataFactory() {
        super(0);
    }

    @Override
    public final Timeline.Window invoke() {
        return new Timeline.Window();
    }
}
