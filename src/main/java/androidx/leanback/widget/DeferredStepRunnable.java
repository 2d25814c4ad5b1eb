package androidx.leanback.widget;

import android.view.View;
import androidx.fragment.app.Fragment;
import app.playback.SeekHandler;
import app.tv.fragment.StyledContainerFragment;
import player3.GestureController;

/**
 * Deferred step posted to a handler: each constructor names its owner and what runs when the
 * delay ends.
 */
public final class DeferredStepRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /** Ends a seek: the accumulated position is applied to the target once presses stop. */
    public DeferredStepRunnable(SeekHandler seekHandler) {
        this.kind = 0;
        this.target = seekHandler;
    }

    /** Ends a tap window: the taps counted so far become one seek. */
    public DeferredStepRunnable(GestureController.TapGestureListener tapListener) {
        this.kind = 1;
        this.target = tapListener;
    }

    /** Runs once the container's child fragment is committed: focus moves into its view. */
    public DeferredStepRunnable(StyledContainerFragment container) {
        this.kind = 2;
        this.target = container;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                SeekHandler seekHandler = (SeekHandler) this.target;
                SeekHandler.SeekTarget seekTarget = seekHandler.playerRef.get();
                if (seekTarget != null && seekHandler.isPositionInRange()) {
                    seekTarget.setPosition(seekHandler.seekPosition);
                }
                seekHandler.seekPosition = -1;
                seekHandler.isSeekPaused = false;
                return;
            }
            case 2: {
                Fragment child = ((StyledContainerFragment) this.target).fragment;
                View childView = child != null ? child.getView() : null;
                if (childView != null) {
                    childView.requestFocus();
                }
                return;
            }
            default:
                ((GestureController.TapGestureListener) this.target).commitGesture();
        }
    }
}
