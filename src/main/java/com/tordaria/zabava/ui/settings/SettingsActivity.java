/*
 * Shows the settings_activity layout on top of BaseTvActivity's own onCreate work.
 */
package com.tordaria.zabava.ui.settings;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class SettingsActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
    }
}
