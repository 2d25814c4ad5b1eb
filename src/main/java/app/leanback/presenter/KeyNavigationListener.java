package app.leanback.presenter;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.card2.KeyEventListener;

public final class KeyNavigationListener implements KeyEventListener {
    // Reference to the RecyclerView for handling key navigation between items
    public final RecyclerView recyclerView;

    // Callback function for when a position is selected during navigation
    public final Function1<Integer, Unit> onPositionSelected;

    public KeyNavigationListener(RecyclerView recyclerView, Function1<? super Integer, Unit> onPositionSelected) {
        this.recyclerView = recyclerView;
        this.onPositionSelected = (Function1<Integer, Unit>) onPositionSelected;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key-down is never consumed; wrapping happens on key-up only.
        return false;
    }

    // Wraps focus around: up (19) on the first item jumps to the last, down (20) on the last jumps to the first
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!recyclerView.hasFocus()) {
            return false;
        }

        // With two or fewer attached children nothing wraps, even if the adapter holds more items.
        if(recyclerView.getChildCount() <= 2){
            return false;
        }

        View focusedChild = recyclerView.getFocusedChild();

        int position = recyclerView.getChildAdapterPosition(focusedChild);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (position == -1 || adapter == null) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
            // Example: with 10 items, up on position 0 moves to 9, and the callback receives 9.
            int itemCount = adapter.getItemCount() - 1;
            recyclerView.scrollToPosition(itemCount);
            onPositionSelected.invoke(Integer.valueOf(itemCount));
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || position != adapter.getItemCount() - 1) {
            return false;
        } else {
            recyclerView.scrollToPosition(0);
            onPositionSelected.invoke(Integer.valueOf(0));
            return true;
        }
    }
}
