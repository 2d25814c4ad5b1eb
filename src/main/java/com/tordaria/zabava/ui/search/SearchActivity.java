/*
 * Hosts the search screen. It lets BaseTvActivity run its creation steps first and then inflates
 * the search_activity layout; Companion holds nothing but its constructor.
 */
package com.tordaria.zabava.ui.search;

import android.os.Bundle;

import app.leanback.presenter.BaseTvActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.rt.video.app.tw.R;

public final class SearchActivity extends BaseTvActivity {
    public static final Companion companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.search_activity);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
