package app.analytics.base;

import app.exception.SuppressingErrorHandler;
import app.random.ThreadLocalRandomSource;
import random.Random2;

/**
 * Every call returns a new thread-local random source.
 */
public class DefaultAnalyticsFactory extends SuppressingErrorHandler {

    @Override
    public Random2 createRandom() {
        return new ThreadLocalRandomSource();
    }
}
