/*
 * Leanback Action that also keeps its id, title, subtitle and two flags as public final fields;
 * the public constructor turns a bit mask into defaults before the private one passes id, title,
 * subtitle and drawable to Action.
 */
package app.card.model;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.Action;

public class CardItem extends Action {
    public final long itemId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final boolean enabled;
    public final boolean highlighted;

    public CardItem() {
        // Mask 63 sets all six bits, so every argument takes its default: id -1, empty title, no
        // subtitle or drawable, enabled, not highlighted.
        this(0L, null, null, null, false, false, 63);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CardItem(long itemId, CharSequence title, CharSequence subtitle, Drawable drawable, boolean enabled, boolean highlighted, int mask) {
        this((mask & 1) != 0 ? -1 : itemId, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? null : subtitle, (mask & 8) != 0 ? null : drawable, (mask & 16) != 0 ? true : enabled, (mask & 32) != 0 ? false : highlighted);
    }

    private CardItem(long itemId, CharSequence title, CharSequence subtitle, Drawable drawable, boolean enabled, boolean highlighted) {
        super(itemId, title, subtitle, drawable);
        this.itemId = itemId;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.highlighted = highlighted;
    }
}
