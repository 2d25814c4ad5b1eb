/*
 * Lets a container expose and reset the child view that last held focus.
 */
package app.ui;

import android.view.View;

public interface LastFocusedChildProvider {

    public abstract void clearLastFocusedChild();

    public abstract View getLastFocusedChild();
}
