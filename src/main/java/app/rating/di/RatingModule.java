package app.rating.di;

import dagger.Module;

/**
 * The rating screen's module: everything the screen needs comes from {@link RatingDependencies},
 * so it binds nothing of its own.
 */
@Module
public final class RatingModule {
}
