package streams;

/**
 * A source that items of type T come from.
 */
public interface Source<T> {
}
