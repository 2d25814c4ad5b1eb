/*
 * Builds one MediaItemDetails from a MediaView, a SeasonList and the MediaItemFullInfo captured
 * when the combiner is created. apply expects the MediaView first and the SeasonList second, and
 * it rejects either one being null.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter;

import mediaitem.MediaItemDetails;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.SeasonList;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemDataCombiner<T1, T2, R> implements BiFunction {
    public final MediaItemFullInfo mediaItemInfo;

    public MediaItemDataCombiner(MediaItemFullInfo info) {
        mediaItemInfo = info;
    }

    @Override
    public Object apply(Object o, Object o1) {
        // The casts fail with a ClassCastException if the two arguments arrive in the other order.
        MediaView view = (MediaView) o;
        SeasonList list = (SeasonList) o1;
        Intrinsics.checkParameterIsNotNull(view, "mediaView");
        Intrinsics.checkParameterIsNotNull(list, "seasons");
        return new MediaItemDetails(mediaItemInfo, view, list);
    }
}
