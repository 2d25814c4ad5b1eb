/*
 * Presents a fixed divider: each view holder wraps a new inflation of the divider layout, and bind
 * and unbind do nothing because no item data is shown.
 */
package androidx.leanback.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.rt.video.app.tw.R;

public class DividerPresenter extends Presenter {
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With attachToRoot false, the view is returned unattached for the caller's container to
        // add.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_divider, parent, false);
        return new Presenter.ViewHolder(root);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
