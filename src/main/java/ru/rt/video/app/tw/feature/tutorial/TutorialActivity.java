/*
 * Hosts the tutorial as a TV activity and turns the back key into scene navigation: it finds the
 * tutorial fragment, reads its MotionLayout's current state and plays the transition for that
 * scene back to its start state. The override never calls super, so back does not close the
 * activity.
 */
package ru.rt.video.app.tw.feature.tutorial;

import kotlin.jvm.internal.Intrinsics;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;

import app.leanback.presenter.BaseTvActivity;
import app.ui.binding.PlayerControlsBinding;

import java.util.List;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw.feature.tutorial.view.TutorialFragment;

import collections.CollectionUtils;

public final class TutorialActivity extends BaseTvActivity {
    public TutorialActivity() {
        super(R.layout.activity_tutorial);
    }

    // Back steps the tutorial to the previous scene; on the first scene it does nothing.
    @Override
    public void onBackPressed() {
        final List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
        // Only the element returned by elementOrNull is checked; when it is null or a fragment of
        // any other type, back does nothing.
        final Object candidate = CollectionUtils.elementOrNull(fragments);
        final TutorialFragment fragment;
        if (candidate instanceof TutorialFragment) {
            fragment = (TutorialFragment) candidate;
        } else {
            fragment = null;
        }

        if (fragment != null) {
            // Reads the binding through the fragment's delegate, keyed by its single KProperty;
            // this needs the fragment's view to exist.
            final MotionLayout motionLayout = ((PlayerControlsBinding) fragment.viewBinding.getValue(fragment, TutorialFragment.delegatedProperties[0])).nestedMotionLayout;
            final int state = motionLayout.getCurrentState();
            // Each later scene has its own transition, which is set and then played to its start
            // state; for example, in sceneThree transitionTwo runs backwards. Any other state,
            // sceneOne included, matches no branch.
            if (state == R.id.sceneTwo) {
                motionLayout.setTransition(R.id.transitionOne);
                motionLayout.transitionToStart();
            } else if (state == R.id.sceneThree) {
                motionLayout.setTransition(R.id.transitionTwo);
                motionLayout.transitionToStart();
            } else if (state == R.id.sceneFour) {
                motionLayout.setTransition(R.id.transitionThree);
                motionLayout.transitionToStart();
            }
        }
    }

    @Override
    public boolean shouldSaveIntent() {
        return false;
    }
}
