/*
 * Abstract view holder that implements ActionListener; subclasses here use onAction to release
 * their images.
 */
package viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tv.ui.ActionListener;

public abstract class ReleasableViewHolder extends RecyclerView.ViewHolder implements ActionListener {
    public ReleasableViewHolder(View view) {
        super(view);
    }
}
