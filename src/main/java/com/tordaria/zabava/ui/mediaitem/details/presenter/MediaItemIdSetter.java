/*
 * Function object that takes a MediaItemRequestBuilder, sets its media item id to the id of the
 * MediaItemFullInfo captured at construction, and returns Unit. The presenter passes it to
 * navigate when a film should play after loading.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter;

import client.app.tv.utils.MediaItemRequestBuilder;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaItemIdSetter extends Lambda implements Function1 {
    public final MediaItemFullInfo mediaItem;

    public MediaItemIdSetter(MediaItemFullInfo info) {
        super(1);
        mediaItem = info;
    }

    @Override
    public Object invoke(Object o) {
        MediaItemRequestBuilder builder = (MediaItemRequestBuilder) o;
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setMediaItemId(mediaItem.getId());
        return kotlin.Unit.INSTANCE;
    }
}
