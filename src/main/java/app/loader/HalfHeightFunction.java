package app.loader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.uikit.loader.UiKitLoaderIndicator;

/**
 * Half of the indicator's height: the y of the ring's centre.
 */
public final class HalfHeightFunction extends Lambda<Integer> implements Function0<Integer> {
    public final UiKitLoaderIndicator indicator;

    public HalfHeightFunction(UiKitLoaderIndicator indicator) {
        super(0);
        this.indicator = indicator;
    }

    @Override
    public Integer invoke() {
        return indicator.getHeight() / 2;
    }
}
