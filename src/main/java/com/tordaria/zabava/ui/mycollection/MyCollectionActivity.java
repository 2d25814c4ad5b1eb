/*
 * Android screen that runs the base TV activity setup, then inflates my_collection_activity as its
 * content.
 */
package com.tordaria.zabava.ui.mycollection;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import ru.rt.video.app.tw.R;

public final class MyCollectionActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_collection_activity);
    }
}
