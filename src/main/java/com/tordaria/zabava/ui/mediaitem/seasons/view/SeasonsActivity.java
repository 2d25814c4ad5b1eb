/*
 * TV activity that shows the seasons screen: on creation it inflates its layout, and it answers
 * false when asked whether its intent should be saved.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.view;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class SeasonsActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seasons_activity);
    }

    @Override
    public boolean shouldSaveIntent() {
        return false;
    }
}
