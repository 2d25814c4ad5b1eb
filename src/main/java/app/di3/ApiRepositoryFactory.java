package app.di3;

import java.util.Objects;

import component.AppComponent;
import api.interceptor.ConnectivityNotifier;
import api.interceptor.CoroutineSessionHandler;
import api.interceptor.CoroutineTokenAuthenticator;
import api.interceptor.SessionAuthenticator;
import api.interceptor.SessionHandler;
import preferences.SessionStore;

/**
 * switchId 0 builds a SessionAuthenticator, any other value a CoroutineTokenAuthenticator.
 */
public final class ApiRepositoryFactory implements vl.a_2 {
  /**
   * Only 0 is matched in get(); any other value builds a CoroutineTokenAuthenticator.
   */
  public final int switchId;

  public final AppComponent module;

  public final vl.a_2<SessionHandler> api;

  public final vl.a_2<SessionStore> corePreferences;

  public final vl.a_2<ConnectivityNotifier> tokenExpiredHelper;

  public final vl.a_2<xa.j_2> gson;

  public ApiRepositoryFactory(AppComponent module, vl.a_2 api,
      vl.a_2 corePreferences,
      vl.a_2 tokenExpiredHelper, vl.a_2 gson, int switchId) {
    this.switchId = switchId;
    // The same fields are assigned on both paths; switchId only matters in get().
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
        xa.j_2 gson = this.gson.get();
        // The module goes only to the null check and is not handed to the authenticator.
        Objects.requireNonNull(module);
        a8.e_2.k(api, "api");
        a8.e_2.k(corePreferences, "corePreferences");
        a8.e_2.k(tokenExpiredHelper, "tokenExpiredHelper");
        a8.e_2.k(gson, "gson");
        object = new SessionAuthenticator(api, corePreferences, tokenExpiredHelper, gson);
        break;
      }
      default:  {
        AppComponent module = this.module;
        // With a non-zero switchId the api provider must return a CoroutineSessionHandler, or this
        // cast throws ClassCastException.
        CoroutineSessionHandler api = (CoroutineSessionHandler) this.api.get();
        SessionStore corePreferences = this.corePreferences.get();
        ConnectivityNotifier tokenExpiredHelper = this.tokenExpiredHelper.get();
        xa.j_2 gson = this.gson.get();
        Objects.requireNonNull(module);
        a8.e_2.k(api, "api");
        a8.e_2.k(corePreferences, "corePreferences");
        a8.e_2.k(tokenExpiredHelper, "tokenExpiredHelper");
        a8.e_2.k(gson, "gson");
        object = new CoroutineTokenAuthenticator(api, corePreferences, tokenExpiredHelper, gson);
        break;
      }
    }
    return object;
  }
}
