/*
 * Hosts one child fragment in a content frame and keeps keyboard focus inside it. onViewCreated
 * reads a boolean argument and picks either an empty Fragment or a VersionsFragment configured
 * with owner, name, token and screen type. It then swaps the chosen fragment in through the child
 * fragment manager. The chosen instance is kept in a shared field, read both by the commit
 * callback and by onKeyDown. onKeyDown therefore relies on onViewCreated having run first.
 */
package app.qa.host;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import app.mvp2.BackPressGuidedFragment;
import app.platform.PlatformType;

import java.util.ArrayList;

import views.ViewInflater;

import ru.rt.video.app.qa_versions_browser.ui.version_list.VersionsFragment;
import ru.rt.video.app.tw.R;

import kotlin.Pair;

public final class VersionsHostFragment extends BackPressGuidedFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onViewCreated; onKeyDown and the commit runnable read it, so it must be assigned
     * before either runs.
     */
    public Fragment fragment;

    // Moves focus back into the hosted fragment when nothing inside it is focused.
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        View view = fragment.getView();
        // The hosted view may be null or hold no focused child; either case counts as nothing
        // focused.
        if ((view == null ? null : view.findFocus()) == null) {
            View fragmentView = fragment.getView();
            if (fragmentView != null) {
                fragmentView.requestFocus();
            }
            return true;
        }
        // Both branches return true, so every key event is reported as handled whether or not
        // focus moved.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View contentFrame = view.findViewById(R.id.content_frame);
        // The frame itself cannot take focus, which leaves focus to the views of the hosted
        // fragment.
        contentFrame.setFocusable(false);
        View actionFragment = view.findViewById(R.id.action_fragment);
        // Hides the action area and leaves no space for it.
        actionFragment.setVisibility(View.GONE);
        // These three resource strings are passed on only in the internal branch below.
        String appOwner = getString(R.string.appcenter_app_owner);
        String appName = getString(R.string.appcenter_app_name);
        String token = getString(R.string.appcenter_api_token);
        Bundle args = getArguments();
        Fragment fragment;
        // Missing arguments or a false flag both give external = true. For example, with no
        // arguments at all, the host shows a plain empty Fragment.
        boolean external = !(args != null ? args.getBoolean("PARAM_IS_INTERNAL_VERSION") : false);
        PlatformType screenType = PlatformType.TV;
        if (external) {
            fragment = new Fragment();
        } else {
            VersionsFragment versionsFragment = new VersionsFragment();
            Pair[] params = new Pair[4];
            params[0] = new Pair<>("PARAM_APP_OWNER", appOwner);
            params[1] = new Pair<>("PARAM_APP_NAME", appName);
            params[2] = new Pair<>("PARAM_TOKEN", token);
            // Enum name() gives the declared constant name, so the screen type is passed as the
            // text "TV".
            params[3] = new Pair<>("PARAM_SCREEN_TYPE", screenType.name());
            ViewInflater.withArguments(versionsFragment, params);
            fragment = versionsFragment;
        }
        // The local variable shadows the field, so the field is written here explicitly for later
        // reads.
        this.fragment = fragment;
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // Replace removes whatever fragment was in content_frame before adding this one, with no
        // tag.
        fragmentTransaction.replace(R.id.content_frame, fragment, null);
        // Reads the field at run time, not the local, so it focuses whatever instance the field
        // holds when the commit runs.
        Runnable commitRunnable = () -> { View hostedView = this.fragment.getView(); if (hostedView != null) { hostedView.requestFocus(); } };
        // Once committed, the hosted screen takes the focus.
        {
            // runOnCommit keeps the runnable in the transaction's own list of commit runnables.
        }
        // The runnable is registered before commit() so that it belongs to this transaction.
        fragmentTransaction.runOnCommit(commitRunnable);
        fragmentTransaction.commit();
    }

}
