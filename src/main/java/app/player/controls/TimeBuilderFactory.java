package app.player.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.android.exoplayer2.Timeline;

/**
 * Returns a new Timeline.b_2 on every call. INSTANCE is shared.
 */
public final class TimeBuilderFactory extends Lambda<Timeline.b_2> implements Function0<Timeline.b_2> {
    public static final TimeBuilderFactory INSTANCE = new TimeBuilderFactory();

    public TimeBuilderFactory() {
        super(0);
    }

    @Override
    public final Timeline.b_2 invoke() {
        return new Timeline.b_2();
    }
}
