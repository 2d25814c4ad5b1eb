/*
 * Two alphabet choices, each holding a fixed label string returned by getLabel.
 */
package keyboard;

public enum Alphabet {
    RUS("АБВ"),
    ENG("ABC");

    private final String label;

    Alphabet(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
