/*
 * An ApiLogBuffer of a caller-chosen size, adding no behaviour of its own.
 */
package app.spylog;

import app.log.ApiLogBuffer;

public final class SpyLogBuffer extends ApiLogBuffer {
    public SpyLogBuffer(int size) {
        super(size);
    }
}
