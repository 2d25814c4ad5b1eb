package androidx.leanback.widget;

import android.widget.EditText;

import app.layouts.TabsBinding;
import ru.rt.video.app.tw_recycler.tabs.TabRecyclerView;

/**
 * A runnable of the app posted to a view, so that it runs after the current callback: it puts the
 * caret of a formatted date field after its text, or refreshes the hovered state of the season
 * tabs of a serial block once they are laid out.
 */
public final class DispatchingRunnable implements Runnable {
    public final Object target;

    public DispatchingRunnable(EditText editText) {
        this.target = editText;
    }

    public DispatchingRunnable(TabsBinding binding) {
        this.target = binding;
    }

    @Override
    public void run() {
        if (target instanceof EditText) {
            EditText editText = (EditText) target;
            editText.setSelection(editText.getText().length());
            return;
        }
        // Every season tab but the one that last held focus shows as hovered.
        ((TabRecyclerView) ((TabsBinding) target).tabsView).hoverAllExceptLastFocused();
    }
}
