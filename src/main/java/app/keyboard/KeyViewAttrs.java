package app.keyboard;

import ru.rt.video.app.tw.R;

/**
 * KeyboardView's attribute ids, in id order: behaviour, initial language, initial modifier, size,
 * the key code that leaves the keyboard for the input, page type.
 */
public final class KeyViewAttrs {
    public static final int[] ATTRS = R.styleable.KeyboardView;

    private KeyViewAttrs() {
    }
}
