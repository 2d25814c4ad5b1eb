/*
 * Sets terms_activity as its content view and overrides shouldSaveIntent to return false.
 */
package com.tordaria.zabava.ui.settings.agreement.view;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class TermsActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.terms_activity);
    }

    @Override
    public boolean shouldSaveIntent() {
        return false;
    }
}
