/*
 * Passes every touch event on the view to the controller's GestureDetector and reports whether the
 * detector consumed it.
 */
package player3;

import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureController gestureController;

    public GestureTouchListener(GestureController gestureController) {
        this.gestureController = gestureController;
    }

    @Override
    final public boolean onTouch(View view, MotionEvent event) {
        GestureController it = this.gestureController;
        return it.detector.onTouchEvent(event);
    }
}
