/*
 * Hosts the account info screen on the TV base activity by inflating account_info_activity after
 * the base setup has run.
 */
package com.tordaria.zabava.ui.purchase.info.view;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class AccountInfoActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.account_info_activity);
    }
}
