/*
 * Holds the tutorial's analytics sender, resource resolver and router, and reports the first scene
 * as an opened screen. SceneTransitionListener reads the analytics field directly to report the
 * scenes that follow.
 */
package ru.rt.video.app.tw.feature.tutorial.presenter;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ScreenAnalyticData;
import app.listener.ServiceItemListener;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;

import app.util4.ResourceResolver;

@InjectViewState
public final class TutorialPresenter extends MvpPresenter<moxy.MvpView> {
    public final AnalyticEventSender analytics;
    public final ResourceResolver resourceResolver;
    public final ServiceItemListener router;

    public TutorialPresenter(AnalyticEventSender analytics, ResourceResolver resourceResolver, ServiceItemListener router) {
        this.analytics = analytics;
        this.resourceResolver = resourceResolver;
        this.router = router;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Moxy calls this once per presenter instance, on the first view attach, so the scene-one
        // title is sent once even if the view is recreated; a later return to scene one is
        // reported by the listener.
        this.analytics.sendOpenScreen(
                new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, this.resourceResolver.getString(R.string.scene_one_title), null, 4)
        );
    }
}
