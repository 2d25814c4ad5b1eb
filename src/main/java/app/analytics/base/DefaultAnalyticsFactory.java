/*
 * Overrides createRandom to return a new ThreadLocalRandomSource on each call, and inherits all
 * other behaviour from SuppressingErrorHandler.
 */
package app.analytics.base;

import app.exception.SuppressingErrorHandler;
import app.random.ThreadLocalRandomSource;
import random.RandomSource;

public class DefaultAnalyticsFactory extends SuppressingErrorHandler {

    @Override
    public RandomSource createRandom() {
        return new ThreadLocalRandomSource();
    }
}
