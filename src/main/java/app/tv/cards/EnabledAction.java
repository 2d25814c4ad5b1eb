/*
 * Transport-control multi-action with a public enabled flag that starts true.
 */
package app.tv.cards;

import androidx.leanback.widget.TransportControlsRow;

public class EnabledAction extends TransportControlsRow.MultiAction {
    public boolean enabled = true;

    public EnabledAction(int id) {
        super(id);
    }
}
