/*
 * Built like TextOnlyViewHolder: the TextPairHolder is stored and its first view becomes the item
 * view.
 */
package viewholders;

import ru.TextPairHolder;

public final class TextViewHolder extends BaseViewHolder {

    public final TextPairHolder binding;

    public TextViewHolder(TextPairHolder itemBinding) {
        super(itemBinding.first);
        this.binding = itemBinding;
    }
}
