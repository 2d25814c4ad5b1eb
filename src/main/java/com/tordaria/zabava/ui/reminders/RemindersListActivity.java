/*
 * Hosts the reminders list screen as a TV activity whose whole content is the inflated
 * reminders_list_activity layout.
 */
package com.tordaria.zabava.ui.reminders;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class RemindersListActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminders_list_activity);
    }
}
