package app.cache2;

import errors.WhenBranchException;

import io.reactivex.functions.BiFunction;

/**
 * Responsible for parsing a raw response into a usable one.
 *
 * @param <Key> - Unique identifier for the response.
 * @param <Raw> - The raw result.
 * @param <Parsed> - The usable, parsed result.
 */
public interface Parser<Key, Raw, Parsed> extends BiFunction<Key, Raw, Parsed> {
  /**
   * Implementations may ignore the key; IdentityParser returns the raw value unchanged.
   */
  // BiFunction's apply passes through to parse
  Parsed parse(Key key, Raw raw) throws WhenBranchException;

  @Override
  default Parsed apply(Key key, Raw raw) throws WhenBranchException {
    return parse(key, raw);
  }
}
