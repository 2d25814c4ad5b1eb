package com.tordaria.zabava.ui.epg.tvguide.view;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

/**
 * The TV guide screen: only inflates its layout, which holds the guide fragment. An optional
 * "TARGET_LINK" extra names what the guide opens on.
 */
public final class EpgActivity extends BaseTvActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.epg_activity);
    }
}
