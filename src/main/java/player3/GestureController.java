/*
 * Turns touch gestures on a player view into PlayerActions calls. A double tap on one half starts
 * a back or forward sequence that steps at once. Each quick extra tap on the same side steps again
 * with a higher count, and a tap on the opposite half commits the sequence as a seek. Vertical
 * drags adjust brightness on the left half and volume on the right, and a lone tap toggles
 * playback. viewWidth and playerActions must be set before events arrive, since the listener reads
 * them without checks.
 */
package player3;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.leanback.widget.DeferredStepRunnable;

public final class GestureController {
    public final TapGestureListener tapListener;
    public float viewWidth;
    public PlayerActions playerActions;
    public final GestureDetector detector;

    public GestureController(Context context) {
        this.tapListener = new TapGestureListener();
        this.detector = new GestureDetector(context, this.tapListener);
    }

    /**
     * Returns the listener to idle the same way commitGesture does after a seek, but without
     * calling any action.
     */
    public final void reset() {
        TapGestureListener listener = this.tapListener;
        listener.gestureState = TapGestureListener.NONE;
        listener.lastTapTime = 0L;
        listener.startTapWindow(0);
        listener.handler.removeCallbacksAndMessages(null);
    }

    public final class TapGestureListener
    extends GestureDetector.SimpleOnGestureListener {
        // Side of the view a tap sequence belongs to: left steps back, right steps forward.
        private static final int BACK = 1;
        private static final int FORWARD = 2;
        private static final int NONE = 3;
        /**
         * Wall-clock time of the last counted tap in milliseconds, or 0 when no sequence is
         * running.
         */
        public long lastTapTime;
        /**
         * 0 when idle, 2 right after a double tap, then one more for each quick extra tap; actions
         * receive tapCount - 1.
         */
        public int tapCount;
        public int gestureState = NONE;
        public final Handler handler = new Handler();

        /**
         * Example: a double tap on the right followed by one more tap gives tapCount 3, so a tap
         * on the left half calls seekForward(2) and clears the sequence. In state NONE it returns
         * without clearing anything.
         */
        public final void commitGesture() {
            int n = this.gestureState;
            if (n == BACK) {
                PlayerActions playerActions = GestureController.this.playerActions;
                playerActions.seekBackward(this.tapCount - 1);
            } else if (n == FORWARD) {
                PlayerActions playerActions = GestureController.this.playerActions;
                playerActions.seekForward(this.tapCount - 1);
            } else if (n == NONE) {
                return;
            }
            this.gestureState = NONE;
            this.lastTapTime = 0L;
            this.startTapWindow(0);
            this.handler.removeCallbacksAndMessages(null);
        }

        // True when the tap lands on the half of the view opposite to the running gesture.
        public final boolean isOppositeSide(float x) {
            // In state NONE both branches return false, so the tap that starts a sequence is never
            // opposite.
            if (x < GestureController.this.viewWidth / 2.0f) {
                return this.gestureState == FORWARD;
            }
            return this.gestureState == BACK;
        }

        /**
         * Every call cancels the pending callback. Only counts above 1 schedule a new DeferredStepRunnable after
         * the double-tap timeout, so 0 or 1 simply ends the window.
         */
        public final void startTapWindow(int tapCount) {
            this.tapCount = tapCount;
            this.handler.removeCallbacksAndMessages(null);
            if (tapCount > 1) {
                this.handler.postDelayed(new DeferredStepRunnable(this), (long)ViewConfiguration.getDoubleTapTimeout());
            }
        }

        /**
         * Example: right after a double tap on the left, tapCount is 2, so this calls stepBack(1).
         */
        public final void dispatchTapAction() {
            int n = this.gestureState;
            if (n == BACK) {
                PlayerActions playerActions = GestureController.this.playerActions;
                playerActions.stepBack(this.tapCount - 1);
            } else if (n == FORWARD) {
                PlayerActions playerActions = GestureController.this.playerActions;
                playerActions.stepForward(this.tapCount - 1);
            }
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // This runs once per second tap and not on down or move events.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                if (this.isOppositeSide(e.getX())) {
                    this.commitGesture();
                    return false;
                }
                if (this.gestureState == NONE) {
                    this.gestureState = e.getX() < GestureController.this.viewWidth / 2.0f ? BACK : FORWARD;
                }
                // A double tap within the timeout of the last tap continues the count; otherwise
                // the count restarts at 2.
                if (this.tapCount != 0 && System.currentTimeMillis() - this.lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    this.startTapWindow(this.tapCount + 1);
                } else {
                    this.startTapWindow(2);
                }
                this.dispatchTapAction();
                this.lastTapTime = System.currentTimeMillis();
            }
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null) {
                return false;
            }
            // Only clearly vertical drags count: with distanceX 2, a distanceY of 11 passes and 10
            // does not. The side comes from the drag's start point e1, not from the current point.
            if (Math.abs(distanceY) > Math.abs(distanceX) * 5) {
                if (e1.getX() < GestureController.this.viewWidth / 2.0f) {
                    PlayerActions playerActions = GestureController.this.playerActions;
                    playerActions.adjustBrightness(distanceY);
                } else {
                    PlayerActions playerActions = GestureController.this.playerActions;
                    playerActions.adjustVolume(distanceY);
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A lone tap, with no second tap after it, toggles playback.
            if (this.tapCount < 2) {
                GestureController.this.playerActions.togglePlayPause();
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // After a double tap, further quick single taps extend the same sequence. Any other
            // single tap ends the sequence; onSingleTapConfirmed toggles playback.
            if (this.tapCount >= 2 && System.currentTimeMillis() - this.lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                if (this.isOppositeSide(e.getX())) {
                    this.commitGesture();
                    return false;
                }
                this.startTapWindow(this.tapCount + 1);
                this.dispatchTapAction();
            } else {
                // Setting tapCount to 0 here is what lets the tapCount < 2 check in
                // onSingleTapConfirmed pass for this tap.
                this.startTapWindow(0);
            }
            this.lastTapTime = System.currentTimeMillis();
            return false;
        }
    }
}
