/*
 * Supplies Moxy with the view state for the channel demo presenter, building a fresh
 * TvGuideChannelDemoViewState on every getViewState call.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import client.tv.app.ui.epg.guide.view.TvGuideChannelDemoViewState;

public class TvGuideChannelDemoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TvGuideChannelDemoViewState();
    }
}
