package recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView base of the app's lists: remembers the direct child that last held focus, so a
 * subclass can treat it apart (the tab strip keeps it unhovered) or send focus back to it. Focus
 * moves are also reported to the item focus listener of FocusAwareRecyclerView.
 */
public class BaseRecyclerView extends app.tv.ui.FocusAwareRecyclerView {
    public View lastFocusedChild;

    public BaseRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final View getLastFocusedChild() {
        return this.lastFocusedChild;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        this.lastFocusedChild = child;
    }
}
