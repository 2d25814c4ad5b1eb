package com.tordaria.zabava.ui.salescreen;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

/**
 * The sale screen of a media item: only inflates its layout, which holds the sale fragment. The
 * fragment reads the item and the recommendation block from the intent extras
 * "EXTRA_SALE_SCREEN_MEDIA_ITEM" and "EXTRA_SALE_SCREEN_RECOMMENDATION_BLOCK".
 */
public final class SaleScreenActivity extends BaseTvActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sale_screen_activity);
    }
}
