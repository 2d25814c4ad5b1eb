/*
 * Developer screen that only inflates purchase_activity; that layout supplies all of its content.
 */
package com.tordaria.zabava.ui.developer.purchase.view;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class PurchaseActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.purchase_activity);
    }
}
