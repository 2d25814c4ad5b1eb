/*
 * The two platform kinds, each tied to a lowercase style string.
 */
package app.platform;

public enum PlatformType {
    MOBILE("mobile"),
    TV("tv");
    
    private final String style;

    private PlatformType(String style) {
        this.style = style;
    }
}
