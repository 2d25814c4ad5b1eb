package app.updates;

/**
 * Where the in-app update flow keeps what it must remember between runs; the update controller
 * is given one (the shared-preferences store).
 */
public interface InAppUpdateSource {
}
