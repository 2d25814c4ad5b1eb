package androidx.leanback.widget;

/**
 * The app's plain list row presenter for tab rows. b is the row's header presenter (null: the row
 * shows no header) and h whether selecting the row dims its items.
 */
public class l0_2 extends ListRowPresenter {
    public l0_2() {
        super();
    }

    public RowHeaderPresenter getB() {
        return getHeaderPresenter();
    }

    public void setB(RowHeaderPresenter presenter) {
        setHeaderPresenter(presenter);
    }

    public boolean getH() {
        return getSelectEffectEnabled();
    }

    public void setH(boolean enabled) {
        setSelectEffectEnabled(enabled);
    }
}
