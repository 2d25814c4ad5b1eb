/*
 * Exposes a streams.Value of T through one argument-free getter.
 */
package data.provider;

import streams.Value;

public interface ValueProvider<T> {
    Value<T> getValue();
}
