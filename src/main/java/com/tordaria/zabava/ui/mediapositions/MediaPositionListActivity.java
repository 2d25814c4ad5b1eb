/*
 * TV activity that hosts the media positions list; on creation it runs the base setup and then
 * inflates its layout.
 */
package com.tordaria.zabava.ui.mediapositions;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class MediaPositionListActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_positions_list_activity);
    }
}
