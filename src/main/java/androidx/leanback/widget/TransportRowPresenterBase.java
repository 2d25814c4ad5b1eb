/*
 * An abstract row presenter with a view holder subclass that only forwards its view, and an empty
 * F hook.
 */
package androidx.leanback.widget;

import android.view.View;

public abstract class TransportRowPresenterBase extends RowPresenter {

    public static class a_2 extends PlaybackRowPresenter.ViewHolder {
        public a_2(View view) {
            super(view);
        }
    }

    public void F(RowPresenter.ViewHolder viewHolder) {
    }
}
