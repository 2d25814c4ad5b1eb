/*
 * Single call that fills a SplashFragment's dependencies in place.
 */
package ui.splash.di;

import com.tordaria.zabava.ui.splash.view.SplashFragment;

public interface SplashInjector {
    void inject(SplashFragment splashFragment);
}
