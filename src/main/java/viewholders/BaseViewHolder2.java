package viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tv.ui.ActionListener;

/**
 * Subclasses must supply ActionListener's onAction; the shown ones use it to release their images.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder implements ActionListener {
    public BaseViewHolder2(View view) {
        super(view);
    }
}
