/*
 * Hosts the profile screens in the guided step container, and a fresh start puts the profiles list
 * there. A back press goes first to an enabled ToggleSource fragment, then to the normal back
 * handling, after which a shown EditProfileFragment gets focus.
 */
package com.tordaria.zabava.ui.profile;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.leanback.presenter.BaseTvActivity;

import com.tordaria.zabava.ui.common.BackStackListenerObserver;
import com.tordaria.zabava.ui.profile.view.EditProfileFragment;
import com.tordaria.zabava.ui.profile.view.ProfilesListFragment;

import kotlin.jvm.internal.Reflection;

import ru.rt.video.app.tw.R;

import ui.card2.ToggleSource;

public final class ProfilesActivity extends BaseTvActivity {
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.guided_step_container);
        // The shown fragment may consume the back press itself.
        if (current instanceof ToggleSource && ((ToggleSource) current).isEnabled()) {
            return;
        }
        super.onBackPressed();
        // Looked up again because super.onBackPressed may have replaced the fragment in the
        // container.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.guided_step_container);
        if ((fragment instanceof EditProfileFragment ? (EditProfileFragment) fragment : null) != null) {
            View view = ((EditProfileFragment) fragment).getView();
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.profiles_activity);
        // This runs only on a fresh start: after recreation the fragment manager restores the
        // list, and adding it again would stack a second copy.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.guided_step_container, new ProfilesListFragment(), null);
            // The back stack entry is named by the Kotlin class's string form.
            transaction.addToBackStack(Reflection.getOrCreateKotlinClass(ProfilesListFragment.class).toString());
            transaction.commit();
        }
        // Registered on every create, recreation included.
        getLifecycle().addObserver(new BackStackListenerObserver(this));
    }
}
