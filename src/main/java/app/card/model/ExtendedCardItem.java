package app.card.model;

import android.graphics.drawable.Drawable;

public final class ExtendedCardItem extends CardItem {
    public final CharSequence description;
    public final int position;

    public ExtendedCardItem() {
        // Mask 127 sets all seven bits: id -1, position -1, title "", no subtitle or description,
        // enabled.
        this(0L, 0, null, null, null, null, false, 127);
    }

    // Each set bit in mask replaces the matching argument with its default value; the drawable is not passed on.
    public ExtendedCardItem(long itemId, int position, CharSequence title, CharSequence subtitle, CharSequence description, Drawable drawable, boolean enabled, int mask) {
        // Bits here are 1 id, 2 position, 4 title, 8 subtitle, 16 description, 64 enabled. Passing
        // 32 makes highlighted always false.
        super((mask & 1) != 0 ? -1L : itemId, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? null : subtitle, null, (mask & 0x40) != 0 ? true : enabled, false, 32);
        this.position = (mask & 2) != 0 ? -1 : position;
        this.description = (mask & 0x10) == 0 ? description : null;
    }
}
