package app.mapper;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.mediaview.MediaView;

/**
 * Maps a loaded media view to the flag its caller reports: the view came back, so true.
 */
public final class MediaViewMappers implements Function<MediaView, Boolean> {
    /** The default menu item's media view was loaded. */
    public static final MediaViewMappers MEDIA_VIEW_MAP = new MediaViewMappers();

    @Override
    public Boolean apply(MediaView mediaView) {
        Intrinsics.checkNotNullParameter(mediaView, "it");
        return Boolean.TRUE;
    }
}
