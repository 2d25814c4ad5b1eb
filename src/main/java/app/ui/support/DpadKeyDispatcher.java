/*
 * Accepts a key event only if its code is in a fixed table, then offers it to the listeners from
 * the last listed to the first until one consumes it. The tables are built once at class load and
 * are public, so the single INSTANCE and any direct reader share them. Key-down and key-up take
 * the same path.
 */
package app.ui.support;

import android.view.KeyEvent;

import java.util.List;

import ui.card2.KeyEventListener;
import dimens.DimenUtils;

public final class DpadKeyDispatcher {
    public static final Integer[] NAVIGATION_KEYS;
    public static final Integer[] DIGIT_KEYS = {7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    public static final Integer[] CHANNEL_KEYS;
    public static final DpadKeyDispatcher INSTANCE = new DpadKeyDispatcher();

    static {
        // Static initializers run in textual order, so DIGIT_KEYS is already filled when this
        // block reads it. NAVIGATION_KEYS becomes the 10 digit codes, then these 6, then the 4
        // channel codes: 20 in all.
        Integer[] dpadKeys = {23, 20, 19, 22, 21, 4};
        // The first two channel codes are chosen once, at class load, by
        // DimenUtils.useAlternativeChannelKeys().
        CHANNEL_KEYS = new Integer[]{DimenUtils.useAlternativeChannelKeys() ? 70 : 166, DimenUtils.useAlternativeChannelKeys() ? 69 : 167, 92, 93};
        NAVIGATION_KEYS = kotlin.collections.ArraysKt.plus(kotlin.collections.ArraysKt.plus(DIGIT_KEYS, dpadKeys), CHANNEL_KEYS);
    }

    public final boolean dispatchKeyDown(int keyCode, KeyEvent keyEvent, List<? extends KeyEventListener> dpadKeyListeners) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dpadKeyListeners, "dpadKeyListeners");
        if (!kotlin.collections.ArraysKt.contains(NAVIGATION_KEYS, keyCode)) {
            return false;
        }
        // An empty list yields false, and so does a key that no listener accepts.
        List listeners = kotlin.collections.CollectionsKt.asReversed(dpadKeyListeners);
        java.util.Iterator iterator = listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return false;
            }
            if (((KeyEventListener) iterator.next()).onKeyDown(keyCode, keyEvent)) {
                return true;
            }
        }
    }

    public final boolean dispatchKeyUp(int keyCode, KeyEvent keyEvent, List<? extends KeyEventListener> dpadKeyListeners) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dpadKeyListeners, "dpadKeyListeners");
        if (!kotlin.collections.ArraysKt.contains(NAVIGATION_KEYS, keyCode)) {
            return false;
        }
        List listeners = kotlin.collections.CollectionsKt.asReversed(dpadKeyListeners);
        java.util.Iterator iterator = listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return false;
            }
            if (((KeyEventListener) iterator.next()).onKeyUp(keyCode, keyEvent)) {
                return true;
            }
        }
    }

    public final boolean isDpadKey(int keyCode) {
        return kotlin.collections.ArraysKt.contains(DIGIT_KEYS, keyCode);
    }
}
