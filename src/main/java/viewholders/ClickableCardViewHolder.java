package viewholders;

import app.ui.item.UiItem;

import jm.l_2;

import ru.ConstraintBinding;

import tv.ResourceResolver;

import yl.n_2;

public final class ClickableCardViewHolder extends BaseViewHolder {

    public static final int DEFAULT_POSITION;
    public final ConstraintBinding binding;
    public final l_2<UiItem, n_2> onClick;
    public final ResourceResolver resourceResolver;

    public ClickableCardViewHolder(
        ConstraintBinding itemBinding,
        l_2<? super UiItem, n_2> onClick,
        ResourceResolver resourceResolver
    ) {
        super(itemBinding.getRootLayout());
        this.binding = itemBinding;
        // The unchecked cast drops the wildcard, so the field is stored with the exact l_2<UiItem,
        // n_2> type.
        this.onClick = (l_2<UiItem, n_2>) onClick;
        this.resourceResolver = resourceResolver;
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
