package common;

/**
 * Posted on the app's event bus when the set of profiles or one of them changed, so that screens
 * listing profiles load them again.
 */
public final class ProfileChangeEvent {
    public static final ProfileChangeEvent INSTANCE = new ProfileChangeEvent();
}
