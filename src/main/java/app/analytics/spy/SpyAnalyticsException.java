/*
 * Unchecked exception for spy analytics failures that carries only a message, passing no cause and
 * the fixed value 2 to WrappedRuntimeException.
 */
package app.analytics.spy;

import app.network.errors.WrappedRuntimeException;

public final class SpyAnalyticsException extends WrappedRuntimeException {
    public SpyAnalyticsException(String message, int kind) {
        super(message, null, 2);
    }
}
