/*
 * Keeps a TextPairHolder and uses its first view as the item view.
 */
package viewholders;

import ru.TextPairHolder;

public final class TextOnlyViewHolder extends BaseViewHolder {

    public final TextPairHolder binding;

    public TextOnlyViewHolder(TextPairHolder itemBinding) {
        super(itemBinding.first);
        this.binding = itemBinding;
    }
}
