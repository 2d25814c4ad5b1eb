/*
 * Builds a RatingInjectorImpl through a fluent builder. Callers get a Builder from builder(), may
 * call ratingModule(...), must call ratingDependencies(...), and then call build(), which supplies
 * any missing module and checks the dependencies.
 */
package ratingdi;

import java.util.Objects;

import app.rating.di.RatingDependencies;
import app.rating.di.RatingInjector;
import app.rating.di.RatingInjectorImpl;
import app.rating.di.RatingModule;

/**
 * Builds the rating screen's injector from its module and dependencies. The module may be left
 * out (a new one is used); the dependencies may not.
 */
public final class DaggerRatingInjector {
    /**
     * The private constructor means there are no instances; builder() is the only entry point.
     */
    private DaggerRatingInjector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RatingModule ratingModule;
        private RatingDependencies ratingDependencies;

        private Builder() {
        }

        public Builder ratingModule(RatingModule ratingModule) {
            // A null argument throws NullPointerException here, at the setter, not later in
            // build().
            this.ratingModule = Objects.requireNonNull(ratingModule);
            return this;
        }

        public Builder ratingDependencies(RatingDependencies ratingDependencies) {
            this.ratingDependencies = Objects.requireNonNull(ratingDependencies);
            return this;
        }

        public RatingInjector build() {
            if (this.ratingModule == null) {
                this.ratingModule = new RatingModule();
            }
            if (this.ratingDependencies == null) {
                // The message uses the canonical class name, so it reads
                // "app.rating.di.RatingDependencies must be set".
                throw new IllegalStateException(RatingDependencies.class.getCanonicalName() + " must be set");
            }
            // The default module is stored on the builder, so a second build() call on the same
            // builder reuses that module instance.
            return new RatingInjectorImpl(this.ratingModule, this.ratingDependencies);
        }
    }
}
