/*
 * Shows the service list screen on TV by inflating its layout; the activity holds no state or
 * logic of its own.
 */
package com.tordaria.zabava.ui.service.list;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class ServiceListActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.service_list_activity);
    }
}
