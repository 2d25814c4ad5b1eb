/*
 * Holds the dependencies and screen analytics for the change-region guided step. The fragment
 * builds it in onCreate, and its presenters binder fills defaultScreenAnalytic.
 * onGuidedActionClicked reads systemInfoInteractor and scheduler directly to start the location
 * change.
 */
package com.tordaria.zabava.ui.chooseregion.view;

import app.analytic.data.ScreenAnalyticData;

import changeregion.ChangeRegionGuidedStepView;

import kotlin.jvm.internal.Intrinsics;

import app.epg.ChannelEpgRepository;

import location.LocationRepository;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;

import systeminfo.SystemInfoLoader;

@InjectViewState
public final class ChangeRegionGuidedStepPresenter extends BaseMvpPresenter<ChangeRegionGuidedStepView> {
    /**
     * Assigned by the presenters binder before Moxy receives the presenter; until then
     * getAnalyticsPolicy throws.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    public final ErrorMessageResolver errorHandler;
    public final RxSchedulers scheduler;
    public final ChannelEpgRepository regionRepository;
    public final SystemInfoLoader settingsManager;
    public final LocationRepository systemInfoInteractor;

    public ChangeRegionGuidedStepPresenter(LocationRepository locationRepository, RxSchedulers scheduler, ErrorMessageResolver errorHandler, SystemInfoLoader settingsManager, ChannelEpgRepository regionRepository) {
        // Only the location repository is null-checked; the other four are stored as given.
        Intrinsics.checkNotNullParameter(locationRepository, "systemInfoInteractor");
        this.systemInfoInteractor = locationRepository;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
        this.settingsManager = settingsManager;
        this.regionRepository = regionRepository;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        // Screen analytics come from this stored value alone, with no fallback.
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }
}
