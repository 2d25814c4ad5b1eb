/*
 * Exposes a streams.Source of T through one argument-free getter.
 */
package data.provider;

import streams.Source;

public interface SourceProvider<T> {
    Source<T> getSource();
}
