/*
 * Holds a ConstraintBinding, a click callback that takes a UiItem, and a ResourceResolver for the
 * code that binds data. The constructor only stores them and sets no listener itself.
 */
package viewholders;

import app.ui.item.UiItem;

import kotlin.jvm.functions.Function1;

import ru.ConstraintBinding;

import app.util4.ResourceResolver;

import kotlin.Unit;

public final class ClickableCardViewHolder extends BaseViewHolder {

    public static final int DEFAULT_POSITION;
    public final ConstraintBinding binding;
    public final Function1<UiItem, Unit> onClick;
    public final ResourceResolver resourceResolver;

    public ClickableCardViewHolder(
        ConstraintBinding itemBinding,
        Function1<? super UiItem, Unit> onClick,
        ResourceResolver resourceResolver
    ) {
        // The binding's root layout becomes the itemView that RecyclerView recycles.
        super(itemBinding.getRootLayout());
        this.binding = itemBinding;
        // The unchecked cast drops the wildcard, so the field is stored with the exact Function1<UiItem,
        // Unit> type.
        this.onClick = (Function1<UiItem, Unit>) onClick;
        this.resourceResolver = resourceResolver;
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
