/*
 * Two language choices, each holding a fixed display string returned by getLang.
 */
package keyboard;

public enum Language {
    RUS("Рус"),
    ENG("Eng");

    private final String lang;

    Language(String lang) {
        this.lang = lang;
    }

    public final String getLang() {
        return this.lang;
    }
}
