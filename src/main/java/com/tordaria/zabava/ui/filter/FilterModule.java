package com.tordaria.zabava.ui.filter;

import dagger.Module;
import dagger.Provides;

/** The filter screen's bindings: its presenter needs nothing from the app. */
@Module
public final class FilterModule {
    @Provides
    public FilterPresenter provideFilterPresenter() {
        return new FilterPresenter();
    }
}
