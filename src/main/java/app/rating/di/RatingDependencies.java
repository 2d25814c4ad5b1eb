/*
 * Supplies the four objects RatingInjectorImpl needs; each getter must return non-null or
 * injection throws.
 */
package app.rating.di;

import app.analytic.AnalyticEventSender;
import schedulers.RxSchedulers;
import app.ui.support.ScreenRouter;
import app.collection.CollectionPageLoader;

public interface RatingDependencies {
   AnalyticEventSender getAuthInteractor();

   CollectionPageLoader getRatingInteractor();

   RxSchedulers getPreferences();

   ScreenRouter getPinStorage();
}
