package viewholders;

import app.ui.item.UiItem;

import jm.l_2;

import ru.PairHolder;
import ru.rt.video.app.uikit.UiKitButton;

import yl.n_2;

public final class ButtonViewHolder extends BaseViewHolder {

    public static final int DEFAULT_POSITION;
    public final PairHolder binding;
    public final l_2<UiItem, n_2> onClick;

    public ButtonViewHolder(
        PairHolder itemBinding,
        l_2<? super UiItem, n_2> onClick
    ) {
        // The binding's root must be a UiKitButton, or the cast throws.
        super((UiKitButton) itemBinding.root);
        this.binding = itemBinding;
        // The unchecked cast drops the wildcard so the field has the exact l_2<UiItem, n_2> type.
        this.onClick = (l_2<UiItem, n_2>) onClick;
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
