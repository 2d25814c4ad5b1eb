package ru.rt.video.app.analytic.events;

/**
 * Buttons whose clicks are reported; the title is the value sent as button_name.
 */
public enum AnalyticButtonName {
    LIKE("like"),
    REMIND("remind"),
    VOICE_INPUT("voice_input"),
    RATING("rating"),
    KEYBOARD_INPUT("keyboard_input");

    private final String title;

    AnalyticButtonName(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
}
