package controls;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.player.ui.views.PlayerView;

/**
 * Looks up the debug info text of the player view (tvDebugInfo); null when the layout lacks it.
 */
public final class TvDebugViewLookup extends Lambda<TextView> implements Function0<TextView> {
    public final PlayerView this$0;

    public TvDebugViewLookup(PlayerView playerView) {
        super(0);
        this.this$0 = playerView;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.this$0.findViewById(ru.rt.video.app.tw.R.id.tvDebugInfo);
    }
}
