/*
 * Hosts the text view demo screen by running the base TV activity's setup and then inflating the
 * qa_uikit_textview_activity layout.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.textview;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class QaUiKitTextViewActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.qa_uikit_textview_activity);
    }
}
