package x4;

/**
 * Runs the tasks of a session.
 */
public interface TaskRunner {
}
