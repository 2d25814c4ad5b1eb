package app.tv.cards;

import androidx.leanback.widget.s2_2;

public class EnabledAction extends s2_2.a_2 {
    /**
     * A new action starts out enabled.
     */
    public boolean enabled = true;

    public EnabledAction(int id) {
        super(id);
    }
}
