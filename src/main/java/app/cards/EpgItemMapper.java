/*
 * Turns an Epg into an EpgItem whose progress is the media position's timepoint and whose viewed
 * flag comes from that position. An Epg without a media position gives progress 0 and not viewed;
 * timepoint 120 marked viewed gives 120 and true. Every other argument is null or false, and
 * INSTANCE is shared.
 */
package app.cards;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaPositionData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import tv.EpgItem;

public final class EpgItemMapper extends Lambda implements Function1 {
    public static final EpgItemMapper INSTANCE = new EpgItemMapper();

    public EpgItemMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Epg epg2 = (Epg) o;
        Intrinsics.checkNotNullParameter(epg2, "it");
        MediaPositionData mediaPosition = epg2.getMediaPosition();
        int progress = mediaPosition == null ? 0 : mediaPosition.getTimepoint();
        MediaPositionData mediaPosition2 = epg2.getMediaPosition();
        return new EpgItem(null, progress, mediaPosition2 == null ? false : mediaPosition2.isViewed(), null, false, false, null, 121);
    }
}
