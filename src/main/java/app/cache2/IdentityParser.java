package app.cache2;

import errors.WhenBranchException;

/**
 * Provides an implementation that ignores the key, passing the raw value
 * through as the parsed one.
 *
 * @param <Key> - Unique identifier for the response.
 * @param <Raw> - The raw result.
 * @param <Parsed> - The usable, parsed result.
 */
public class IdentityParser<Key, Raw, Parsed>
    implements Parser<Key, Raw, Parsed> {
  public final IdentityFunction identity;
  
  public IdentityParser(IdentityFunction identity) {
    this.identity = identity;
  }
  
  @Override
  public Parsed parse(Key key, Raw raw) throws WhenBranchException {
    // The cast is unchecked, so a Raw that is not really a Parsed fails only where the result is
    // used.
    return (Parsed) identity.apply(raw);
  }
}
