/*
 * TV activity that only inflates the keyboard demo layout; any fragment or view it shows is
 * declared in that resource.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.keyboard;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class QaKeyboardActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.qa_keyboard_activity);
    }
}
