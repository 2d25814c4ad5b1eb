package app.refill;

import dagger.Module;

/**
 * The module of the exchange screens' subcomponent ({@link ExchangeComponent}): their presenters
 * take everything from the activity's screen component, so it binds nothing of its own.
 */
@Module
public final class ContextModule {
}
