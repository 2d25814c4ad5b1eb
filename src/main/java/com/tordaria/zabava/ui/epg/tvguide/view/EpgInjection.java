package com.tordaria.zabava.ui.epg.tvguide.view;

import app.tstv.TstvAvailabilityChecker;
import app.refill.AppComponent;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

/**
 * Injects the TV guide from the hosting activity's component: the screen router, a time-shift
 * checker of its own and a new guide presenter on the app's channel and programme repository,
 * given the link that the guide opens on.
 */
public final class EpgInjection {

    private EpgInjection() {
    }

    public static void inject(AppComponent.ScreenComponent component, EpgFragment fragment) {
        AppComponent.Dependencies dependencies = component.appComponent.dependencies;
        fragment.router = component.routerProvider.get();
        fragment.timeShiftHelper = new TstvAvailabilityChecker(dependencies.getRxSchedulers());
        fragment.presenter = new EpgPresenter(
                dependencies.getChannelEpgRepository(),
                dependencies.getContentApi(),
                dependencies.getMyCollectionInteractor(),
                dependencies.getRemindersInteractor(),
                dependencies.getBillingEventsManager(),
                dependencies.getAppSettings(),
                dependencies.getRxSchedulers(),
                dependencies.getResourceResolver(),
                dependencies.getErrorMessageResolver(),
                dependencies.getProfileApi(),
                dependencies.getAgeLevelApi(),
                dependencies.getServiceInteractor(),
                fragment.timeShiftHelper,
                dependencies.getAnalyticEventSender());
        // What the guide opens on: the guide screen's TARGET_LINK extra (a channel theme's link), none on the menu's page.
        fragment.presenter.pendingTargetLink = (TargetLink) fragment.requireActivity().getIntent().getSerializableExtra("TARGET_LINK");
    }
}
