package o5;

/**
 * The time source of a session.
 */
public interface Clock {
}
