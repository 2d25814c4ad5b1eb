package ru.rt.video.player.service;

/**
 * Status of the video service as shown to the user, with how long it stays on screen.
 */
public final class ServiceStatus {
    /** How long a status stays shown: until it is replaced, or not at all. */
    public enum Duration {
        INDEFINITE,
        NONE
    }

    public final String message;
    public final Duration duration;

    public ServiceStatus(String message, Duration duration) {
        this.message = message;
        this.duration = duration;
    }
}
