/*
 * Zero-argument function that looks up the wrapped control view's action view at index 0 each time
 * it is invoked, so the lookup happens on use rather than at construction.
 */
package player.controls;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.player.view.WinkPlayerControlView;

public final class ControlViewGetter extends Lambda<android.widget.LinearLayout> implements Function0<android.widget.LinearLayout> {
    public final WinkPlayerControlView view;

    public ControlViewGetter(WinkPlayerControlView winkPlayerControlView) {
        super(0);
        this.view = winkPlayerControlView;
    }

    @Override
    public android.widget.LinearLayout invoke() {
        return this.view.findActionView(0);
    }
}
