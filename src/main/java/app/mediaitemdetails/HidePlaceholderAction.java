/*
 * Player callback that hides the fragment's placeholder image and then calls play() on the
 * controller it is given.
 */
package app.mediaitemdetails;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.player.core.PlayerApi;
import app.ui.click.ViewExtensionsKt;

public final class HidePlaceholderAction extends Lambda<Unit> implements Function1<PlayerApi, Unit> {

    public final PlayerFragment playerFragment;

    public HidePlaceholderAction(PlayerFragment playerFragment) {
        // Arity 1 for the Kotlin Lambda base, matching the single PlayerApi argument of Function1.
        super(1);
        this.playerFragment = playerFragment;
    }

    @Override
    public Unit invoke(PlayerApi playerController) {
        ImageView placeholder = playerFragment.getViewBinding().playerPlaceholder;
        // The placeholder is looked up through the fragment's view binding on every call, so it is
        // marked gone before play() is called.
        ViewExtensionsKt.setGone(placeholder);
        playerController.play();

        return Unit.INSTANCE;
    }
}
