/*
 * Builds one of two session authenticators from four injected providers, choosing by the switchId
 * fixed at construction. Each get() call pulls a fresh value from every provider, checks each for
 * null, and passes the same four arguments in the same order to the chosen constructor, so every
 * call returns a new object. The module reference is only null-checked and is never passed on.
 */
package app.di3;

import java.util.Objects;

import component.AppComponent;
import api.interceptor.ConnectivityNotifier;
import api.interceptor.CoroutineSessionHandler;
import api.interceptor.CoroutineTokenAuthenticator;
import api.interceptor.SessionAuthenticator;
import api.interceptor.SessionHandler;
import app.session2.SessionStore;

/**
 * switchId 0 builds a SessionAuthenticator, any other value a CoroutineTokenAuthenticator.
 */
public final class ApiRepositoryFactory implements javax.inject.Provider {
  /**
   * Read only in get(). 0 selects the SessionAuthenticator branch, and every other value, such as
   * 1 or 2, falls through to default.
   */
  public final int switchId;

  public final AppComponent module;

  /**
   * In the default branch the value this yields is cast to CoroutineSessionHandler. For any
   * non-zero switchId it must be that subtype, or get() throws ClassCastException.
   */
  public final javax.inject.Provider<SessionHandler> api;

  public final javax.inject.Provider<SessionStore> corePreferences;

  public final javax.inject.Provider<ConnectivityNotifier> tokenExpiredHelper;

  public final javax.inject.Provider<com.google.gson.Gson> gson;

  public ApiRepositoryFactory(AppComponent module, javax.inject.Provider api,
      javax.inject.Provider corePreferences,
      javax.inject.Provider tokenExpiredHelper, javax.inject.Provider gson, int switchId) {
    this.switchId = switchId;
    // Both branches store the same fields, so the id has no effect here and only steers get().
    if (switchId == 1) {
      this.module = module;
      this.api = api;
      this.corePreferences = corePreferences;
      this.tokenExpiredHelper = tokenExpiredHelper;
      this.gson = gson;
    } else {
      this.module = module;
      this.api = api;
      this.corePreferences = corePreferences;
      this.tokenExpiredHelper = tokenExpiredHelper;
      this.gson = gson;
    }
  }

  @Override
  public Object get() {
    Object object;
    switch (switchId) {
      case 0:  {
        AppComponent module = this.module;
        SessionHandler api = this.api.get();
        SessionStore corePreferences = this.corePreferences.get();
        ConnectivityNotifier tokenExpiredHelper = this.tokenExpiredHelper.get();
        com.google.gson.Gson gson = this.gson.get();
        // The checks run only after every provider has been called, so a null from any of them
        // fails here, named by its string, before a constructor receives it.
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenExpiredHelper, "tokenExpiredHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        object = new SessionAuthenticator(api, corePreferences, tokenExpiredHelper, gson);
        break;
      }
      default:  {
        AppComponent module = this.module;
        CoroutineSessionHandler api = (CoroutineSessionHandler) this.api.get();
        SessionStore corePreferences = this.corePreferences.get();
        ConnectivityNotifier tokenExpiredHelper = this.tokenExpiredHelper.get();
        com.google.gson.Gson gson = this.gson.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenExpiredHelper, "tokenExpiredHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        object = new CoroutineTokenAuthenticator(api, corePreferences, tokenExpiredHelper, gson);
        break;
      }
    }
    return object;
  }
}
