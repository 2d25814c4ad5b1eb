/*
 * Function0 that creates a new avd_anim_pause_to_play animated vector drawable for the captured
 * Context on each invoke.
 */
package app.player.controls;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PauseToPlayDrawableFactory extends Lambda implements Function0 {
    public final Context $context;

    public PauseToPlayDrawableFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public Object invoke() {
        // Raw Function0, so the drawable comes back as Object; AnimatedVectorDrawableCompat.create
        // returns null if the resource cannot be loaded.
        return androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(this.$context, ru.rt.video.app.tw.R.drawable.avd_anim_pause_to_play);
    }
}
