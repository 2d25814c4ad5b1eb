/*
 * Hosts the rating-setting screen in the set_rating_activity layout and overrides the base
 * activity's shouldSaveIntent to return false.
 */
package com.tordaria.zabava.ui.rating;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class SetRatingActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.set_rating_activity);
    }

    @Override
    public boolean shouldSaveIntent() {
        return false;
    }
}
