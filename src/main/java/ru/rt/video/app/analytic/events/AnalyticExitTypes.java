package ru.rt.video.app.analytic.events;

/**
 * How the user left the app.
 */
public enum AnalyticExitTypes {
    BACKGROUND("background");

    private final String type;

    AnalyticExitTypes(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
