/*
 * Hosts the logout confirmation layout and opts out of intent saving by returning false from
 * shouldSaveIntent.
 */
package com.tordaria.zabava.ui.logout.view;

import android.os.Bundle;

import ru.rt.video.app.tw.R;

import app.leanback.presenter.BaseTvActivity;

public final class LogoutConfirmationActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.logout_confirmation_activity);
    }

    @Override
    public boolean shouldSaveIntent() {
        return false;
    }
}
