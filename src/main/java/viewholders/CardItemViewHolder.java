package viewholders;

import androidx.cardview.widget.CardView;

import ru.DortaLorBinding;

/**
 * The binding's root must be a CardView, or the cast in the constructor throws.
 */
public class CardItemViewHolder extends BaseViewHolder {

    public final DortaLorBinding binding;

    public CardItemViewHolder(DortaLorBinding itemBinding) {
        super((CardView) itemBinding.first);
        this.binding = itemBinding;
    }
}
