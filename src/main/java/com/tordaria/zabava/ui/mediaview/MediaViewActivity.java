/*
 * Hosts the media view screen as a TV activity and shows the media_view_activity layout once base
 * setup has run.
 */
package com.tordaria.zabava.ui.mediaview;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class MediaViewActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.media_view_activity);
    }
}
