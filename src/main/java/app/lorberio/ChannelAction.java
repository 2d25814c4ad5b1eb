package app.lorberio;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.GuidedAction;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;

/**
 * Guided action for one channel row; fields are filled in after construction.
 */
public final class ChannelAction extends GuidedAction {

    public Channel channel;
    /**
     * A null programme makes the row show its "not available" state.
     */
    public Epg epg;
    public EpgGenre epgGenre;
    public boolean expandable;
    public boolean current;

    public final Channel getChannel() {
        Channel channel = this.channel;
        // Reading the channel before it is set fails with an exception.
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
        return channel;
    }
}
