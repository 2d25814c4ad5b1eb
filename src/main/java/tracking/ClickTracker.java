package tracking;

import kotlin.Pair;

import ru.rt.video.app.analytic.events.AnalyticElementTypes;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.Banner;
import ru.rt.video.app.networkdata.data.mediaview.Target;

/**
 * Base of the click trackers: tells which clicked items are content elements worth an analytics
 * event, of which element type and id, and where a banner leads. kind tells the trackers apart.
 */
public abstract class ClickTracker {
    public final int kind;

    public ClickTracker(int kind) {
        this.kind = kind;
    }

    /**
     * Only content elements (media items, channels, services, programmes, banners, karaoke items)
     * are tracked.
     */
    public final boolean isClickable(Object item) {
        return getTypeAndPosition(item) != null;
    }

    /**
     * The element type with the element's id, or null for anything that is not a content element.
     */
    public final Pair<AnalyticElementTypes, Integer> getTypeAndPosition(Object item) {
        if (item instanceof MediaItem) {
            return new Pair<>(AnalyticElementTypes.MEDIA_ITEM, ((MediaItem) item).getId());
        }
        if (item instanceof Channel) {
            return new Pair<>(AnalyticElementTypes.CHANNEL, ((Channel) item).getId());
        }
        if (item instanceof Service) {
            return new Pair<>(AnalyticElementTypes.SERVICE, ((Service) item).getId());
        }
        if (item instanceof Epg) {
            return new Pair<>(AnalyticElementTypes.EPG, ((Epg) item).getId());
        }
        if (item instanceof Banner) {
            return new Pair<>(AnalyticElementTypes.BANNER, ((Banner) item).getId());
        }
        if (item instanceof KaraokeItem) {
            return new Pair<>(AnalyticElementTypes.KARAOKE_ITEM, ((KaraokeItem) item).getId());
        }
        return null;
    }

    /**
     * Where the element leads, when it names a target itself: only banners do.
     */
    public final Target<?> getTarget(Object item) {
        return item instanceof Banner ? ((Banner) item).getTarget() : null;
    }
}
