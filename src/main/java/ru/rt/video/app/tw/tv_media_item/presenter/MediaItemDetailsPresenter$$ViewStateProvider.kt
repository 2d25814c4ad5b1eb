package ru.rt.video.app.tw.tv_media_item.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mediaitemdetails.PlayerScreenViewState

// Moxy locates this provider by its class name
open class `MediaItemDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new PlayerScreenViewState on every call; this provider keeps no instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PlayerScreenViewState()
    }
}
