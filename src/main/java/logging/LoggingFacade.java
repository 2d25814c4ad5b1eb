package logging;

/**
 * The app's logger as the subcomponent hands it out: every call goes to Logger2.
 */
public final class LoggingFacade {

    public void log(String message, Object... args) {
        Logger2.log(message, args);
    }

    public void debug(String message, Object... args) {
        Logger2.debug(message, args);
    }

    public void debug(Throwable throwable, String message, Object... args) {
        Logger2.debug(throwable, message, args);
    }
}
