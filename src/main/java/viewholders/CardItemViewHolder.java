/*
 * Keeps a MediaBlockBinding whose first view, a CardView, becomes the item view.
 */
package viewholders;

import androidx.cardview.widget.CardView;

import ru.MediaBlockBinding;

public class CardItemViewHolder extends BaseViewHolder {

    public final MediaBlockBinding binding;

    public CardItemViewHolder(MediaBlockBinding itemBinding) {
        super((CardView) itemBinding.first);
        this.binding = itemBinding;
    }
}
