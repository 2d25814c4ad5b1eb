package app.async;

/**
 * A result of type T that arrives later (MessageChannel's status); callers only hold it.
 */
public interface PendingResult<T> {
}
