/*
 * Developer screen that shows a LogFragment in an empty layout and closes itself through
 * BackStackListenerObserver once its fragment back stack empties.
 */
package com.tordaria.zabava.ui.developer.logs;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.leanback.presenter.BaseTvActivity;

import com.tordaria.zabava.ui.common.BackStackListenerObserver;

import app.logs.LogFragment;

import ru.rt.video.app.tw.R;

import app.ui.support.MediaItemUiHelper;

public final class LogsActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.empty_activity);
        // Added only on a fresh start; after recreation the FragmentManager restores the fragment,
        // and adding it again would give a second copy.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            MediaItemUiHelper.showFragment$default(supportFragmentManager, new LogFragment(), 0, 4);
        }
        getLifecycle().addObserver(new BackStackListenerObserver(this));
    }
}
