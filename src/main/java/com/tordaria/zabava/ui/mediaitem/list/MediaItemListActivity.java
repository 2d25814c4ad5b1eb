/*
 * Hosts the media item list screen: after the base activity's setup it only inflates the
 * media_item_list_activity layout, which supplies all the content.
 */
package com.tordaria.zabava.ui.mediaitem.list;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class MediaItemListActivity extends BaseTvActivity {
    @Override // app.leanback.presenter.BaseTvActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_item_list_activity);
    }
}
