/*
 * A type that yields a further instance of itself through next.
 */
package continuations;

public interface Chainable {
    Chainable next();
}
