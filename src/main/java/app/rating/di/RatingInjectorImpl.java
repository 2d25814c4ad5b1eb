/*
 * Fills a SetRatingFragment from a RatingDependencies component. It sets the fragment's analytic
 * manager and builds its presenter from the component's three other values.
 */
package app.rating.di;

import com.tordaria.zabava.ui.rating.presenter.SetRatingPresenter;
import com.tordaria.zabava.ui.rating.view.SetRatingFragment;

import app.analytic.AnalyticEventSender;
import schedulers.RxSchedulers;
import app.ui.support.ScreenRouter;
import app.collection.CollectionPageLoader;

import java.util.Objects;

public final class RatingInjectorImpl implements RatingInjector {
  public final RatingDependencies component;
  public final RatingModule module;

  public RatingInjectorImpl(RatingModule module, RatingDependencies component) {
      this.component = component;
      this.module = module;
  }

  @Override
  public void inject(SetRatingFragment target) {
      AnalyticEventSender authInteractor = this.component.getAuthInteractor();
      // Each value is null-checked as it is fetched. analyticManager is assigned before the rest,
      // so a null from a later getter leaves the fragment with its manager set but no presenter.
      Objects.requireNonNull(authInteractor, "Cannot return null from a non-@Nullable component method");
      target.analyticManager = authInteractor;
      CollectionPageLoader ratingInteractor = this.component.getRatingInteractor();
      Objects.requireNonNull(ratingInteractor, "Cannot return null from a non-@Nullable component method");
      RxSchedulers preferences = this.component.getPreferences();
      Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable component method");
      ScreenRouter pinStorage = this.component.getPinStorage();
      Objects.requireNonNull(pinStorage, "Cannot return null from a non-@Nullable component method");
      target.presenter = new SetRatingPresenter(ratingInteractor, preferences, pinStorage);
  }
}
