package com.tordaria.zabava.ui.filter;

/** The filter screen's component: gives the fragment a new presenter from the module. */
public final class FilterComponent {
    public final FilterModule module;

    public FilterComponent(FilterModule module) {
        this.module = module;
    }

    public void inject(FilterFragment fragment) {
        fragment.presenter = module.provideFilterPresenter();
    }
}
