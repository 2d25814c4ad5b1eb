/*
 * Lists the three launch kinds a StartApplicationEvent carries; each constant keeps a fixed
 * lowercase string that getType returns unchanged.
 */
package ru.rt.video.app.analytic.events;

/**
 * How the app came to the foreground.
 */
public enum AnalyticLaunchTypes {
    FIRST_START("first_start"),
    STARTING_AFTER_STANDBY("starting_after_standby"),
    THE_USER_IS_BACK("the_user_is_back");

    private final String type;

    AnalyticLaunchTypes(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
