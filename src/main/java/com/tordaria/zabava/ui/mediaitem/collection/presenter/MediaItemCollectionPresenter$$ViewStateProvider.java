/*
 * Gives the Moxy framework a new MediaItemCollectionViewState on every call; that state keeps view
 * commands and replays them to an attached view.
 */
package com.tordaria.zabava.ui.mediaitem.collection.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import tv.ui.rowlisteners.MediaItemCollectionViewState;

public class MediaItemCollectionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MediaItemCollectionViewState();
    }
}
