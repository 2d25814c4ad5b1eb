package data;

import app.errors.ErrorResponseSource;
import menu.MenuApi;
import services.ServiceInteractor;

/**
 * Data-side bindings a component takes from its parent graph: the services interactor, the error
 * response source and the menu API.
 */
public interface DataApi {
    ServiceInteractor getPlayerFeature();

    ErrorResponseSource getSearchFeature();

    MenuApi getSettingsFeature();
}
