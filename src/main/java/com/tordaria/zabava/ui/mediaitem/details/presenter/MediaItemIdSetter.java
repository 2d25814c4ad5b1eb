package com.tordaria.zabava.ui.mediaitem.details.presenter;

import client.app.tv.utils.MediaItemRequestBuilder;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

import x0.s.b.l;
import x0.s.c.j;
import x0.s.c.k;

/**
 * Navigation block that sets only the media item id on the request builder it receives. The id
 * comes from the info given at construction.
 */
public final class MediaItemIdSetter extends k implements l {
    public final MediaItemFullInfo mediaItem;

    public MediaItemIdSetter(MediaItemFullInfo info) {
        super(1);
        mediaItem = info;
    }

    @Override
    public Object invoke(Object o) {
        MediaItemRequestBuilder builder = (MediaItemRequestBuilder) o;
        j.e(builder, "$receiver");
        builder.setMediaItemId(mediaItem.getId());
        return x0.k.a;
    }
}
