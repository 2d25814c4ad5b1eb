/*
 * Activity that, after the base activity's creation, only sets reminders_develop_activity as its
 * content view.
 */
package com.tordaria.zabava.ui.developer.reminders;

import android.os.Bundle;

import ru.rt.video.app.tw.R;
import base.BaseActivity;

public final class ReminderDevelopActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminders_develop_activity);
    }
}
