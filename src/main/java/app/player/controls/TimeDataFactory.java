package app.player.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.android.exoplayer2.Timeline;

/**
 * Returns a new Timeline.d_2 on every call. INSTANCE is shared.
 */
public final class TimeDataFactory extends Lambda<Timeline.d_2> implements Function0<Timeline.d_2> {
    public static final TimeDataFactory INSTANCE = new TimeDataFactory();

    public TimeDataFactory() {
        super(0);
    }

    @Override
    public final Timeline.d_2 invoke() {
        return new Timeline.d_2();
    }
}
