/*
 * Hosts the rating view demo screen: after the base TV activity's setup it inflates the
 * qa_uikit_ratingview_activity layout.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.ratingview;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class QaUiKitRatingViewActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.qa_uikit_ratingview_activity);
    }
}
