package androidx.leanback.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.rt.video.app.tw.R;

/**
 * Inflates a plain divider view. Binding and unbinding do nothing because no item data is shown.
 */
public class DividerPresenter extends v2_2 {
    @Override
    public void e(v2_2.a_2 viewHolder, Object item) {
    }

    @Override
    public v2_2.a_2 f(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_divider, parent, false);
        return new v2_2.a_2(root);
    }

    @Override
    public void g(v2_2.a_2 viewHolder) {
    }
}
