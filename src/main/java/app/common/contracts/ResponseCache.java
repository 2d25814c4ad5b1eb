package app.common.contracts;

/**
 * The cache of loaded responses that the purchase options handler is given; it only keeps it.
 */
public interface ResponseCache {
}
