/*
 * Listens to the tutorial MotionLayout: when a transition starts it moves key focus between two
 * buttons, and when one completes it reports the title of the reached scene as an opened screen
 * through the presenter's analytics sender. The binding and fragment are given at construction,
 * while the presenter and resource resolver are read from the fragment on each completion, so both
 * must be set by then.
 */
package ru.rt.video.app.tw.feature.tutorial.view;

import kotlin.jvm.internal.Intrinsics;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.analytic.data.ScreenAnalyticData;
import app.ui.binding.PlayerControlsBinding;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw.feature.tutorial.presenter.TutorialPresenter;

import app.util4.ResourceResolver;

public final class SceneTransitionListener implements MotionLayout.TransitionListener {
    public final PlayerControlsBinding binding;
    public final TutorialFragment fragment;

    public SceneTransitionListener(PlayerControlsBinding binding, TutorialFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) {
    }

    @Override
    public void onTransitionStarted(MotionLayout m, int start, int end) {
        // Only one of the two buttons holds focus: endActionButton while moving to sceneFour,
        // secondaryButton for every other target. Focus is cleared before it is requested.
        if (end == R.id.sceneFour) {
            this.binding.secondaryButton.clearFocus();
            this.binding.endActionButton.requestFocus();
        } else {
            this.binding.endActionButton.clearFocus();
            this.binding.secondaryButton.requestFocus();
        }

    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int startId, boolean down, float progress) {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int endId) {
        // Read before the scene check, so a missing presenter throws even when the end state is
        // unknown.
        TutorialPresenter presenter = this.fragment.requirePresenter();

        final int titleRes;
        if (endId == R.id.sceneTwo) {
            titleRes = R.string.scene_two_title;
        } else if (endId == R.id.sceneThree) {
            titleRes = R.string.scene_three_title;
        } else if (endId == R.id.sceneFour) {
            titleRes = R.string.scene_four_title;
        } else if (endId == R.id.sceneOne) {
            titleRes = R.string.scene_one_title;
        } else {
            // An end state other than the four scenes sends nothing.
            return;
        }

        final ResourceResolver resolver = this.fragment.resourceResolver;
        // An unset resolver throws UninitializedPropertyAccessException naming resourceResolver.
        if (resolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceResolver");
            throw null;
        } else {
            String title = resolver.getString(titleRes);
            Intrinsics.checkNotNullParameter(title, "title");
            // Example: completing into sceneThree sends the scene_three_title string under the
            // MANAGEMENT label, in the same shape TutorialPresenter uses for scene one.
            presenter.analytics.sendOpenScreen(new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, title, null, 4));
        }
    }
}
