/*
 * Tags the origin of a report. Each constant holds a fixed string from getValue; APP gives "app".
 */
package app.reporting;

public enum SourceType {

    UNKNOWN(""),

    APP("app"),

    DEVELOPER("developer");

    private final String value;

    private SourceType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
