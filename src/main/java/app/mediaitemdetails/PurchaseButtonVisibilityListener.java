/*
 * Visibility listener that shows the purchase button container only while the reported visibility
 * is VISIBLE, and otherwise hides it. On becoming visible, it also posts a ViewRunnable for the
 * play/pause button.
 */
package app.mediaitemdetails;

import android.view.View;

import player.controls.VisibilityListener;
import ru.rt.video.app.tw.R;
import player.controls.ViewRunnable;
import app.ui.click.ViewExtensionsKt;

public final class PurchaseButtonVisibilityListener implements VisibilityListener {

    public final PlayerFragment presenter;

    public PurchaseButtonVisibilityListener(PlayerFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // The container is searched inside playerContainer, while the play/pause button below is
        // searched in the fragment's root view.
        View purchaseButtonContainer =
                presenter.getViewBinding().playerContainer.findViewById(R.id.purchaseButtonContainer);
        ViewExtensionsKt.setVisibleOrGone(purchaseButtonContainer, visibility == View.VISIBLE);

        if (visibility == View.VISIBLE) {
            // requireView throws if the fragment has no view at this point.
            View playPauseButton = presenter.requireView().findViewById(R.id.exo_play_pause);
            // Posted to the button's queue, so it runs later on the UI thread rather than inside
            // this callback.
            playPauseButton.post(new ViewRunnable(playPauseButton, 2));
        }
    }
}
