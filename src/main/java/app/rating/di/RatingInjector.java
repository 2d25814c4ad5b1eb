/*
 * Injects dependencies into a SetRatingFragment.
 */
package app.rating.di;

import com.tordaria.zabava.ui.rating.view.SetRatingFragment;

public interface RatingInjector {
   void inject(SetRatingFragment fragment);
}
