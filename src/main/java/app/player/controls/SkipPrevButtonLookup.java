/*
 * Function0 that looks up the skipPrev button in the captured PlayerView on every invoke, without
 * caching the result.
 */
package app.player.controls;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.player.ui.views.PlayerView;

public final class SkipPrevButtonLookup extends Lambda<AppCompatImageButton> implements Function0<AppCompatImageButton> {
    public final PlayerView this$0;

    public SkipPrevButtonLookup(PlayerView playerView) {
        super(0);
        this.this$0 = playerView;
    }

    @Override
    public final AppCompatImageButton invoke() {
        // Yields null when the id is absent; the cast throws if the found view is not an
        // AppCompatImageButton.
        return (AppCompatImageButton) this.this$0.findViewById(ru.rt.video.app.tw.R.id.skipPrev);
    }
}
