/*
 * Builds string keys that tag a search item with its kind and id, and hosts a screen that only
 * inflates its layout. A key is the SearchRedirectTarget constant's name, a slash, then the item's
 * id.
 */
package com.tordaria.zabava.system.search.redirect;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.tw.R;

public final class SearchRedirectActivity extends BaseTvActivity {

    /**
     * Types are tested in a fixed order. For example, a MediaItem with id 42 yields
     * "MEDIA_ITEM/42". Any other type, and null, fails every instanceof test and throws
     * IllegalArgumentException.
     */
    public static final String createRedirectKey(Object item) {
        if (item instanceof MediaItem) {
            return SearchRedirectTarget.MEDIA_ITEM.name() + '/' + ((MediaItem) item).getId();
        }
        if (item instanceof Epg) {
            return SearchRedirectTarget.EPG.name() + '/' + ((Epg) item).getId();
        }
        if (item instanceof Channel) {
            return SearchRedirectTarget.CHANNEL.name() + '/' + ((Channel) item).getId();
        }
        if (!(item instanceof Service)) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Unknown item type: ", item));
        }
        return SearchRedirectTarget.SERVICE.name() + '/' + ((Service) item).getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_redirect_activity);
    }
}
