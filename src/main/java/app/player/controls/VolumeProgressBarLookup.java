/*
 * Function0 that looks up volumeBrightnessControlProgressbar in the captured PlayerView on every
 * invoke, without caching.
 */
package app.player.controls;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.player.ui.views.CustomSeekBar;
import ru.rt.video.player.ui.views.PlayerView;

public final class VolumeProgressBarLookup extends Lambda<CustomSeekBar> implements Function0<CustomSeekBar> {
    public final PlayerView this$0;

    public VolumeProgressBarLookup(PlayerView playerView) {
        super(0);
        this.this$0 = playerView;
    }

    @Override
    public final CustomSeekBar invoke() {
        // Yields null when the id is absent; the cast throws if the found view is not a
        // CustomSeekBar.
        return (CustomSeekBar) this.this$0.findViewById(ru.rt.video.app.tw.R.id.volumeBrightnessControlProgressbar);
    }
}
