package androidx.leanback.widget;

/**
 * The app's plain list row presenter for tab rows: ConfigurableListRowPresenter with its defaults (one grid row, no edge
 * fading). b is the row's header presenter (null: the row shows no header) and h whether
 * selecting the row dims its items.
 */
public class TabListRowPresenter extends ConfigurableListRowPresenter {
    public TabListRowPresenter() {
        super();
    }
}
