/*
 * Uses a ConstraintBinding's root as the item view without keeping the binding.
 */
package viewholders;

import ru.ConstraintBinding;

public final class SimpleViewHolder extends BaseViewHolder {

    public SimpleViewHolder(ConstraintBinding itemBinding) {
        super(itemBinding.getRootLayout());
    }
}
