package app.loader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.uikit.loader.UiKitLoaderIndicator;

/**
 * Half of the indicator's width: the x of the ring's centre.
 */
public final class HalfWidthFunction extends Lambda<Integer> implements Function0<Integer> {
    public final UiKitLoaderIndicator indicator;

    public HalfWidthFunction(UiKitLoaderIndicator indicator) {
        super(0);
        this.indicator = indicator;
    }

    @Override
    public Integer invoke() {
        return indicator.getWidth() / 2;
    }
}
