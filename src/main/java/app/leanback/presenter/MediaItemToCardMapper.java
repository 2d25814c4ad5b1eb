/*
 * Singleton mapping function that turns a MediaItem into an EpgItem carrying its IMDb rating as
 * text, its watch progress and its viewed flag. CardPresenterSelector passes it to the media item
 * card presenter.
 */
package app.leanback.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import tv.EpgItem;

// Maps MediaItem to EpgItem for card presentation in UI
public final class MediaItemToCardMapper extends Lambda implements Function1 {

    public static final MediaItemToCardMapper INSTANCE = new MediaItemToCardMapper();

    public MediaItemToCardMapper() {
        super(1);
    }

    // Extracts IMDB rating, watch progress and view status from MediaItem
    @Override
    public Object invoke(Object obj) {
        MediaItem mediaItem = (MediaItem) obj;
        Intrinsics.checkNotNullParameter(mediaItem, "it");
        String imdbRating = String.valueOf(mediaItem.getRatings().getImdb());
        MediaPositionData mediaPosition = mediaItem.getMediaPosition();
        // With no position record, progress is 0 and viewed is false, as for an item that has
        // never been played.
        int timepoint = mediaPosition == null ? 0 : mediaPosition.getTimepoint();
        MediaPositionData mediaPosition2 = mediaItem.getMediaPosition();
        return new EpgItem(null, timepoint, mediaPosition2 == null ? false : mediaPosition2.isViewed(), imdbRating, false, false, null, 113);
    }
}
