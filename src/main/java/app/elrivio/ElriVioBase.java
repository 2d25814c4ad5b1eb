package app.elrivio;

import app.log.ApiLogBuffer;

public final class ElriVioBase extends ApiLogBuffer {
    public ElriVioBase(int size) {
        super(size);
    }
}
