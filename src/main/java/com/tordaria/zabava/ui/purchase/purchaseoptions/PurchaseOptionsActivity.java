/*
 * Shows the purchase options layout; the activity adds nothing to its base class except inflating
 * that layout in onCreate.
 */
package com.tordaria.zabava.ui.purchase.purchaseoptions;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class PurchaseOptionsActivity extends BaseTvActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_options_activity);
    }
}
