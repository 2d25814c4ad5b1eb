/*
 * Declares the dependencies the authorization screens draw on; each accessor's return type, not
 * its name, says what it supplies, so getRouter yields a ResourceResolver and getSchedulers an
 * AppSettings.
 */
package authorization;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;
import app.analytic.AnalyticEventSender;
import app.auth.ScreenPresenter;
import auth.AuthApi;
import schedulers.RxSchedulers;
import app.util4.ResourceResolver;

public interface AuthorizationComponent {
    ResourceResolver getRouter();

    RxSchedulers getPreferences();

    AnalyticEventSender getAuthInteractor();

    ScreenRouter getPinStorage();

    ErrorMessageResolver getErrorHandler();

    AppSettings getSchedulers();

    AuthApi getBillingInteractor();

    ScreenPresenter getNavigator();
}
