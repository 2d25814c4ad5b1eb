/*
 * Positions an anchored view horizontally after its next layout pass, once its width is known. The
 * listener unregisters itself on its first callback. It then computes an x that centers the view
 * over a player-sized button at the given offset. With the flag set, that x is used as is;
 * otherwise it is clamped between the player padding and the control bar width minus that padding.
 */
package androidx.leanback.widget;

import android.view.View;
import android.view.ViewTreeObserver;

import ru.rt.video.app.tw.R;

public class AnchorAlignLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View b;
    public final View c;
    public final int d;
    public final boolean e;

    public AnchorAlignLayoutListener(PlaybackTransportRowPresenter presenter, View anchorView, View controlBarView, int anchorOffset,
            boolean alignToStart) {
        b = anchorView;
        c = controlBarView;
        d = anchorOffset;
        e = alignToStart;
    }

    @Override
    public void onGlobalLayout() {
        // Without this removal, every later layout would move the view again.
        this.b.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int offset = this.b.getResources().getDimensionPixelOffset(R.dimen.default_padding_player);
        int buttonSize = this.b.getResources().getDimensionPixelOffset(R.dimen.default_button_size_player);
        int maxButtonWidth = c.getWidth() - offset;
        int anchorViewWidth = this.b.getWidth();
        // Centers the view over the button at the anchor offset, keeping it inside the container.
        int centerOnAnchorOffset = buttonSize / 2 + this.d - anchorViewWidth / 2;
        if (e) {
            this.b.setX(centerOnAnchorOffset);
        } else if (centerOnAnchorOffset <= offset) {
            this.b.setX(offset + 1);
        } else if (centerOnAnchorOffset + anchorViewWidth > maxButtonWidth) {
            this.b.setX(maxButtonWidth - anchorViewWidth - 1);
        } else {
            this.b.setX(centerOnAnchorOffset);
        }
    }
}
