package app.theme;

import ru.rt.video.app.tw.R;

/**
 * Holds 26 ids in ascending order: six framework ids, then twenty app ids (R.styleable.UiKitEditText,
 * whose app attrs are pinned in res/values/public.xml).
 */
public final class AttrIds {
    // Styleable attribute ids: framework attributes first, then the app's own attributes.
    public static final int[] attrIds = R.styleable.UiKitEditText;
}
