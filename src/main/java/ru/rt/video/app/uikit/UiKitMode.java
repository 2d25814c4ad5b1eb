package ru.rt.video.app.uikit;

/**
 * Form factor a ui-kit view is laid out for; value is the uikitMode attribute's enum value.
 */
public enum UiKitMode {
    MOBILE_MODE(0),
    TV_MODE(1);

    private final int value;

    UiKitMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
