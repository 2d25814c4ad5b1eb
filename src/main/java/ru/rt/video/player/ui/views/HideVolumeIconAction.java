/*
 * Function0 that hides the captured volume icon as INVISIBLE, cancels the PlayerView's
 * playerControlsAnimator when one is set, and sets itemsHideAnimationDelay to 3.
 */
package ru.rt.video.player.ui.views;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideVolumeIconAction extends Lambda<Unit> implements Function0<Unit> {
    public final ImageView $volumeIcon;
    public final PlayerView $playerView;

    public HideVolumeIconAction(ImageView imageView, PlayerView playerView) {
        super(0);
        this.$volumeIcon = imageView;
        this.$playerView = playerView;
    }

    public final void invoke2() {
        this.$volumeIcon.setVisibility(View.INVISIBLE);
        // Read from the field at call time and skipped when null.
        ViewPropertyAnimator viewPropertyAnimator = this.$playerView.playerControlsAnimator;
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel();
        }
        this.$playerView.itemsHideAnimationDelay = 3;
    }

    @Override
    public Unit invoke() {
        // Kotlin callers get a Unit result; all the work is in invoke2.
        invoke2();
        return Unit.INSTANCE;
    }
}
