package signals;

/**
 * Sends a signal that carries no data; listeners react to the event itself.
 */
public interface SignalEmitter {
    void emit();
}
