/*
 * Hosts the purchase history screen on the TV base activity by inflating purchase_history_activity
 * after the base setup has run.
 */
package com.tordaria.zabava.ui.purchase.history;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class PurchaseHistoryActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.purchase_history_activity);
    }
}
