/*
 * Hosts the QA screen: after the base TV activity's own onCreate, it sets the qa_activity layout
 * as content.
 */
package com.tordaria.zabava.ui.qa.base;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class QaActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.qa_activity);
    }
}
