/*
 * Hosts the account-settings screen. On first creation it places AccountSettingsFragment in the
 * container through a transaction that goes on the back stack. Back closes the whole activity once
 * only that entry remains.
 */
package com.tordaria.zabava.ui.accountsettings;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.leanback.presenter.BaseTvActivity;

import com.tordaria.zabava.ui.accountsettings.view.AccountSettingsFragment;

import ru.rt.video.app.tw.R;

public final class AccountSettingsActivity extends BaseTvActivity {

    @Override
    public void onBackPressed() {
        // With one entry left, popping it would leave the container empty, so the activity
        // finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_settings_activity);
        // This is skipped on recreation because the fragment manager restores the fragment it
        // already holds, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.settings_container, new AccountSettingsFragment());
            transaction.addToBackStack(AccountSettingsFragment.class.getName());
            transaction.commit();
        }
    }

    @Override
    public boolean shouldSaveIntent() {
        return false;
    }
}
