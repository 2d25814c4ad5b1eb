/*
 * Function0 that looks up btnLive in the captured PlayerView on every invoke, without caching.
 */
package app.player.controls;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.player.ui.views.PlayerView;

public final class LiveButtonLookup extends Lambda<ImageView> implements Function0<ImageView> {
    public final PlayerView this$0;

    public LiveButtonLookup(PlayerView playerView) {
        super(0);
        this.this$0 = playerView;
    }

    @Override
    public final ImageView invoke() {
        // Yields null when the id is absent; the cast throws if the found view is not an
        // ImageView.
        return (ImageView) this.this$0.findViewById(ru.rt.video.app.tw.R.id.btnLive);
    }
}
