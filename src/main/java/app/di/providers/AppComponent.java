package app.di.providers;

import authorization.AuthorizationComponent;
import app.bankcard.BankCardComponent;
import app.rating.di.RatingDependencies;
import app.di10.SettingsSupplier;
import ui.splash.di.SplashComponent;

/**
 * Single component type that combines the settings, splash, authorization, rating and bank card
 * contracts.
 */
public interface AppComponent extends SettingsSupplier, SplashComponent, AuthorizationComponent, RatingDependencies, BankCardComponent {
    /** The application component this activity's component was built from. */
    app.refill.AppComponent getAppComponent();
}
