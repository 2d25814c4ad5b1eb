/*
 * Function0 that looks up playerContentFrame in the captured PlayerView on every invoke, without
 * caching the result.
 */
package app.player.controls;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.player.ui.views.PlayerView;

public final class PlayerContentFrameLookup extends Lambda<AspectRatioFrameLayout> implements Function0<AspectRatioFrameLayout> {
    public final PlayerView this$0;

    public PlayerContentFrameLookup(PlayerView playerView) {
        super(0);
        this.this$0 = playerView;
    }

    @Override
    public final AspectRatioFrameLayout invoke() {
        // Yields null when the id is absent; the cast throws if the found view is not an
        // AspectRatioFrameLayout.
        return (AspectRatioFrameLayout) this.this$0.findViewById(ru.rt.video.app.tw.R.id.playerContentFrame);
    }
}
