package streams;

/**
 * Decides whether an item passes.
 */
public interface Filter<T> {
    boolean accept(T item);
}
