package app.loader;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the paint of the indicator's background ring; the view sets its colour and stroke.
 */
public final class RingPaintFactory extends Lambda<Paint> implements Function0<Paint> {
    public static final RingPaintFactory INSTANCE = new RingPaintFactory();

    public RingPaintFactory() {
        super(0);
    }

    @Override
    public Paint invoke() {
        return new Paint();
    }
}
