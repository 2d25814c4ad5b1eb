/*
 * Plain RecyclerView.ViewHolder that the simpler holders here extend.
 */
package viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
