package streams;

/**
 * A stream of the provided items of type T.
 */
public interface ItemStream<T> {
}
