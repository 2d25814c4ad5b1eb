/*
 * Guided-step fragment that hosts a TV-style LoaderIndicatorDemoFragment in its content frame and
 * hides the action pane. onViewCreated builds the child with its style as an argument, keeps it in
 * the fragment field and commits it through the child fragment manager. onKeyDown sends Back to
 * the activity. Any other key pulls focus into the child's view when nothing there holds focus.
 * onKeyDown needs onViewCreated to have run, because it throws while the field is unset.
 */
package app.tv.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.DeferredStepRunnable;

import kotlin.jvm.internal.Intrinsics;

import app.mvp2.BackPressGuidedFragment;

import app.uikit.demo.LoaderIndicatorDemoFragment;

import ru.rt.video.app.tw.R;

public final class StyledContainerFragment extends BackPressGuidedFragment {

    public static final int INITIAL_VALUE = 0;

    public Fragment fragment;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as handled, whichever branch runs.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            Fragment fragment = this.fragment;
            if (fragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragment");
                throw null;
            }
            View view = fragment.getView();
            // Focus is requested on the child's root view only when nothing inside it is focused.
            // Otherwise the key is consumed with no action.
            if ((view == null ? null : view.findFocus()) == null) {
                fragment = this.fragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragment");
                    throw null;
                }

                view = fragment.getView();
                // A child with no view still consumes the key.
                if (view == null) {
                    return true;
                }

                view.requestFocus();
                return true;
            }
            return true;
        } else {
            // Back is delegated to the host activity's onBackPressed.
            requireActivity().onBackPressed();
            return true;
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // The frame itself cannot take focus, which leaves focus to the child's views.
        view.findViewById(R.id.content_frame).setFocusable(false);
        // The action pane takes no space.
        view.findViewById(R.id.action_fragment).setVisibility(View.GONE);
        LoaderIndicatorDemoFragment.UiKitLoaderIndicatorDemoStyle style = LoaderIndicatorDemoFragment.UiKitLoaderIndicatorDemoStyle.TV;
    
        LoaderIndicatorDemoFragment loadFragment = new LoaderIndicatorDemoFragment();
        Bundle args = new Bundle();
        // The style is passed by enum name under PARAM_STYLE, so the reader needs that key and a
        // lookup by name.
        args.putString("PARAM_STYLE", style.name());
        loadFragment.setArguments(args);
        // The child is stored before the transaction, so onKeyDown can reach it as soon as keys
        // arrive.
        this.fragment = loadFragment;

        FragmentManager addFragment = getChildFragmentManager();
        FragmentTransaction transaction = addFragment.beginTransaction();

        Fragment fragment = this.fragment;

        // Replaces any fragment already in the content frame and adds this one without a tag.
        transaction.replace(R.id.content_frame, fragment, null);
        // DeferredStepRunnable, built with this fragment, runs once the transaction commits.
        transaction.runOnCommit(new DeferredStepRunnable(this));


        // commit is asynchronous, so the child's view may not exist until the manager runs the
        // transaction; onKeyDown handles a missing view.
        transaction.commit();
    }
    
}
