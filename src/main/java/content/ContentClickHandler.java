/*
 * Pairs a ContentNavigator with the fixed list of content classes that EventBus routes to
 * navigation instead of publishing as UI events.
 */
package content;

import java.util.List;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.Banner;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItems;

public final class ContentClickHandler {
    public final ContentNavigator navigator;
    public final List<Class<? extends Object>> supportedClasses;

    public ContentClickHandler(ContentNavigator navigator) {
        this.navigator = navigator;
        // Membership is checked against the exact runtime class, so subclasses are not matched.
        // EventBus tests Target separately with instanceof, and Target is not in this list.
        this.supportedClasses = kotlin.collections.CollectionsKt.listOf(new Class<?>[]{MediaItem.class, Channel.class, Epg.class, TargetMediaItems.class, Banner.class, KaraokeItem.class, Service.class});
    }
}
