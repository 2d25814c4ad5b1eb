/*
 * Function that returns its argument unchanged; IdentityParser uses it to pass the raw value
 * through as the parsed one.
 */
package app.cache2;

import errors.WhenBranchException;

import io.reactivex.functions.Function;

public class IdentityFunction<Raw, Parsed>
    implements Function {
  
  @Override
  public Object apply(Object raw) throws WhenBranchException {
    return raw;
  }
}
