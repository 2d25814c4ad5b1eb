package app.ui.menu;

import kotlin.jvm.internal.Intrinsics;

import app.leanback.presenter.GradientCardItem;

import ru.rt.video.app.tw.R;

public final class MyScreenItem extends GradientCardItem {
    private final MyScreenType type;

    /**
     * Declaration order matters: MyScreenItemCardPresenter picks icons by ordinal, so reordering shifts
     * every icon, and a new constant needs a branch there.
     */
    public enum MyScreenType {
        LOGIN,
        REMINDERS,
        PAYMENTS,
        PROMO_CODE,
        VIEWS_HISTORY,
        DEVICES,
        TERMS,
        SETTINGS,
        HELP,
        PLAYLIST,
        USER_MESSAGES
    }

    public MyScreenItem(MyScreenType type, String title) {
        // Every MyScreenItem gets the same default background colour.
        super(title, R.color.default_card_presenter_background);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
    }

    public final MyScreenType getType() {
        return this.type;
    }
}
