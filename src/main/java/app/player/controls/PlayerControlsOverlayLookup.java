/*
 * Function0 that looks up playerControlsOverlay in the captured PlayerView on every invoke,
 * without caching.
 */
package app.player.controls;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.player.ui.views.PlayerView;

public final class PlayerControlsOverlayLookup extends Lambda<View> implements Function0<View> {
    public final PlayerView this$0;

    public PlayerControlsOverlayLookup(PlayerView playerView) {
        super(0);
        this.this$0 = playerView;
    }

    @Override
    public final View invoke() {
        // No cast is applied, so the only special result is null when the id is absent.
        return this.this$0.findViewById(ru.rt.video.app.tw.R.id.playerControlsOverlay);
    }
}
