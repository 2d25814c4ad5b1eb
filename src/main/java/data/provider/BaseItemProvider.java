package data.provider;

/**
 * Provides items of type T; ItemProvider adds the release step.
 */
public interface BaseItemProvider<T> {
}
