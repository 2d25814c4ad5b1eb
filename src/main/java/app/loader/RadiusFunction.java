package app.loader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.uikit.loader.UiKitLoaderIndicator;

/**
 * Ring radius: half the indicator size less half the stroke, so the stroke stays inside the size.
 */
public final class RadiusFunction extends Lambda<Float> implements Function0<Float> {
    public final UiKitLoaderIndicator indicator;

    public RadiusFunction(UiKitLoaderIndicator indicator) {
        super(0);
        this.indicator = indicator;
    }

    @Override
    public Float invoke() {
        return (indicator.sizePx - indicator.ringWidth) / 2f;
    }
}
