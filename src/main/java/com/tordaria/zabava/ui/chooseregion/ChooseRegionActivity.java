/*
 * Hosts the region choice screen; after base setup in onCreate it only inflates the
 * choose_region_activity layout.
 */
package com.tordaria.zabava.ui.chooseregion;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class ChooseRegionActivity extends BaseTvActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.choose_region_activity);
    }
}
