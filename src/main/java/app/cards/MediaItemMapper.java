/*
 * Maps any MediaItem to an EpgItem with progress 0, not viewed, and null or false everywhere else.
 * The item is only null-checked, so every media item yields the same field values; INSTANCE is
 * shared.
 */
package app.cards;

import ru.rt.video.app.networkdata.data.MediaItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import tv.EpgItem;

public final class MediaItemMapper extends Lambda implements Function1 {
    public static final MediaItemMapper INSTANCE = new MediaItemMapper();

    public MediaItemMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object mediaItem) {
        Intrinsics.checkNotNullParameter((MediaItem) mediaItem, "it");
        return new EpgItem(null, 0, false, null, false, false, null, 127);
    }
}
