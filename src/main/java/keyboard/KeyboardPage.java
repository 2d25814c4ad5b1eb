/*
 * Three keyboard pages, NUMERIC, SYMBOLIC and QWERTY, carrying no data.
 */
package keyboard;

public enum KeyboardPage {
    NUMERIC,
    SYMBOLIC,
    QWERTY;

    KeyboardPage() {
    }
}
