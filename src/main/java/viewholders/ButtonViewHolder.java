package viewholders;

import app.ui.item.UiItem;

import kotlin.jvm.functions.Function1;

import ru.PairHolder;
import ru.rt.video.app.uikit.UiKitButton;

import kotlin.Unit;

public final class ButtonViewHolder extends BaseViewHolder {

    public static final int DEFAULT_POSITION;
    public final PairHolder binding;
    public final Function1<UiItem, Unit> onClick;

    public ButtonViewHolder(
        PairHolder itemBinding,
        Function1<? super UiItem, Unit> onClick
    ) {
        // The binding's root must be a UiKitButton, or the cast throws.
        super((UiKitButton) itemBinding.first);
        this.binding = itemBinding;
        // The unchecked cast drops the wildcard so the field has the exact Function1<UiItem, Unit> type.
        this.onClick = (Function1<UiItem, Unit>) onClick;
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
