/*
 * Two keyboard modes, EXTENDED and COMPACT, carrying no data or behavior.
 */
package keyboard;

public enum KeyboardMode {
    EXTENDED,
    COMPACT;

    KeyboardMode() {
    }
}
