/*
 * Exposes one integer count through a single getter method.
 */
package push;

public interface CounterProvider {
    int getCount();
}
