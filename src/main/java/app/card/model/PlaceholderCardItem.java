/*
 * Action holding only an id, with an empty label and no icon.
 */
package app.card.model;

import androidx.leanback.widget.Action;

public final class PlaceholderCardItem extends Action {
    public PlaceholderCardItem(long id) {
        super(id, "", null, null);
    }
}
