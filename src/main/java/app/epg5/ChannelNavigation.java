/*
 * A router step that navigates to the held channel. It wraps the channel id in a
 * TargetLink.MediaContent and hands it to the shared navigateToTarget helper with false.
 */
package app.epg5;

import app.auth.MediaItemView;
import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

public final class ChannelNavigation extends Lambda implements Function1 {

    public final Channel channel;

    @Override
    public Object invoke(Object router) {
        ScreenRouter it = (ScreenRouter) router;
        Intrinsics.checkNotNullParameter(it, "$this$navigate");
        // The channel id fills the first slot and -1 the fourth, while EpgNavigation puts the
        // programme id in the fourth slot instead, so the two links differ only in which slot
        // carries a real id. A null channel throws on getId.
        TargetLink target = new TargetLink.MediaContent(channel.getId(), -1, null, -1, null);
        MediaItemView.ScreenViewDefaults.navigateToTarget(it, target, false, 2, null);
        return Unit.INSTANCE;
    }

    public ChannelNavigation(Channel channel) {
        super(1);
        this.channel = channel;
    }
}
