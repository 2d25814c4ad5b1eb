package ru.rt.video.player.view;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the volume icon as INVISIBLE, keeping its layout space. It also cancels any running
 * volume/brightness animator and sets controlMode to 3 (no gesture under way).
 */
public final class WinkHideVolumeIconAction extends Lambda<Unit> implements Function0<Unit> {
    public final ImageView $volumeIcon;
    public final WinkPlayerView $playerView;

    public WinkHideVolumeIconAction(ImageView imageView, WinkPlayerView winkPlayerView) {
        super(0);
        this.$volumeIcon = imageView;
        this.$playerView = winkPlayerView;
    }

    public final void invoke2() {
        this.$volumeIcon.setVisibility(View.INVISIBLE);
        ViewPropertyAnimator viewPropertyAnimator = this.$playerView.getVolumeBrightnessIconAnimator();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel();
        }
        this.$playerView.controlMode = 3;
    }

    @Override
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }
}
