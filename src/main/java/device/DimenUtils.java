package device;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Facts about the device's input used by the screens.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    /**
     * True when no input device has channel keys (a keyboard or an emulator): the equals and minus
     * keys then switch channels instead.
     */
    public static boolean isAlternateKeyLayout() {
        return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_CHANNEL_UP);
    }
}
