package streams;

/**
 * A single held value of type T.
 */
public interface Value<T> {
}
