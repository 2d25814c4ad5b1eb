/*
 * Holds the texts, text style, optional badge, count range, selection flag and priority of one
 * key, all set by a single full constructor whose int mask swaps chosen arguments for defaults;
 * the no-argument constructor calls it with every mask bit set.
 */
package keyboard;

import ru.rt.video.app.tw.R;

public final class KeyButton {

    public String name;
    public String code;
    public final int textStyle;
    public String title;
    public String subtitle;
    public Integer badge;
    public final int minCount;
    public int maxCount;
    public final boolean selected;
    public int priority;

    /**
     * Mask 1023 has bits 1 through 512 all set, so every argument is replaced: name, code, title,
     * subtitle and badge end up null, textStyle is the H7 style, both counts are -1, selected is
     * false and priority is 1.
     */
    public KeyButton() {
        this(null, null, 0, null,
                null, null, 0, 0, false, 0, 1023);
    }

    // Each set bit of i replaces the matching argument with its default value.
    // Bit 16 takes the code as the subtitle, otherwise the subtitle argument is used.
    public KeyButton(
            String name,
            String code,
            int textStyle,
            String title,
            String subtitle,
            Integer badge,
            int minCount,
            int maxCount,
            boolean selected,
            int priority,
            int i) {
        if ((i & 1) != 0) {
            name = null;
        }
        if ((i & 2) != 0) {
            code = null;
        }
        this.name = name;
        this.code = code;
        this.textStyle = (i & 4) != 0 ? R.style.TvUiKitTextViewStyle_H7 : textStyle;
        // The reset of name at bit 1 runs first, so a mask with both 1 and 8 gives a null title.
        this.title = (i & 8) != 0 ? name : title;
        this.subtitle = (i & 16) != 0 ? code : subtitle;
        this.badge = (i & 32) != 0 ? null : badge;
        this.minCount = (i & 64) != 0 ? -1 : minCount;
        this.maxCount = (i & 128) != 0 ? -1 : maxCount;
        this.selected = (i & 256) != 0 ? false : selected;
        this.priority = (i & 512) != 0 ? 1 : priority;
    }

}
