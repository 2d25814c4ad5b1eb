/*
 * Hosts the device list. On a fresh start it puts one DevicesListFragment in the container, built
 * from the intent extras: with ARG_SWITCH_DEVICE true it also receives the login and password,
 * otherwise it receives only the false flag. On back, the fragment in the container can take the
 * press before the default handling runs.
 */
package com.tordaria.zabava.ui.devices;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import views.ViewInflater;

import app.leanback.presenter.BaseTvActivity;

import com.tordaria.zabava.ui.devices.view.DevicesListFragment;

import kotlin.Pair;

import ru.rt.video.app.tw.R;

import ui.card2.ToggleSource;

public final class DevicesListActivity extends BaseTvActivity {
    @Override
    public boolean shouldSaveIntent() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The press is consumed only when the container holds a ToggleSource whose isEnabled
        // returns true. With no fragment, another fragment type or a disabled one,
        // super.onBackPressed runs.
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.container);
        ToggleSource toggleSource = findFragmentById instanceof ToggleSource ? (ToggleSource) findFragmentById : null;
        boolean handled = true;
        if (!(toggleSource != null && toggleSource.isEnabled())) {
            handled = false;
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.devices_list_activity);
        // Skipped after recreation, because the restored fragment is already in the container.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            int i = R.id.container;
            DevicesListFragment devicesListFragment = null;
            if (getIntent().getBooleanExtra("ARG_SWITCH_DEVICE", false)) {
                String stringExtra = getIntent().getStringExtra("ARG_LOGIN");
                // A missing extra becomes an empty string, so the fragment never receives a null
                // login or password.
                if (stringExtra == null) {
                    stringExtra = "";
                }
                String stringExtra2 = getIntent().getStringExtra("ARG_PASSWORD");
                if (stringExtra2 == null) {
                    stringExtra2 = "";
                }
                DevicesListFragment devicesListFragment2 = new DevicesListFragment();
                ViewInflater.putArguments(devicesListFragment2, new Pair("ARG_SWITCH_DEVICE", Boolean.TRUE), new Pair("ARG_LOGIN", stringExtra), new Pair("ARG_PASSWORD", stringExtra2));
                devicesListFragment = devicesListFragment2;
            } else {
                DevicesListFragment devicesListFragment3 = new DevicesListFragment();
                ViewInflater.putArguments(devicesListFragment3, new Pair("ARG_SWITCH_DEVICE", Boolean.FALSE));
                devicesListFragment = devicesListFragment3;
            }
            // replace keeps a single fragment in the container, and nothing is added to the back
            // stack.
            backStackRecord.replace(i, devicesListFragment, null);
            backStackRecord.commit();
        }
    }
}
